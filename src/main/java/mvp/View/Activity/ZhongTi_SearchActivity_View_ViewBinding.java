/*
 * Connects ZhongTi_SearchActivity_View's annotated fields and click methods to views in a layout,
 * and undoes that in unbind. The constructor looks up search_edit, search_rv and notask_img by id
 * and fails if any is missing. It then hooks search_back to back() and search_btn to subMit()
 * through debouncing listeners that drop rapid repeat taps. unbind clears the fields and listeners
 * and may run only once.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

public class ZhongTi_SearchActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_SearchActivity_View target;

  private View view2131231574;

  private View view2131231571;

  @UiThread
  public ZhongTi_SearchActivity_View_ViewBinding(ZhongTi_SearchActivity_View target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_SearchActivity_View_ViewBinding(final ZhongTi_SearchActivity_View target,
      View source) {
    this.target = target;

    View view;
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.search_rv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'search_rv'", RecyclerView.class);
    target.notask_img = Utils.findRequiredViewAsType(source, R.id.notask_img, "field 'notask_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    view2131231571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'subMit'");
    view2131231574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_SearchActivity_View target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_edit = null;
    target.search_rv = null;
    target.notask_img = null;

    // Detaching the listeners drops their references to the activity.
    view2131231571.setOnClickListener(null);
    view2131231571 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
  }
}

/*
 * Connects ZhongTi_FeedBackActivity_View to its layout with ButterKnife. The constructor finds the
 * views, fills the annotated fields and attaches debounced click listeners that call subMit and
 * back. unbind undoes all of this and may run only once.
 */
package mvp.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

public class ZhongTi_FeedBackActivity_View_ViewBinding implements Unbinder {
  private ZhongTi_FeedBackActivity_View target;

  private View view7f0800a4;

  private View view7f0803dc;

  @UiThread
  public ZhongTi_FeedBackActivity_View_ViewBinding(ZhongTi_FeedBackActivity_View target) {
    // Without an explicit source, views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongTi_FeedBackActivity_View_ViewBinding(final ZhongTi_FeedBackActivity_View target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'subMit'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", TextView.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_img_left, "method 'back'");
    view7f0803dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongTi_FeedBackActivity_View target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.btn_sure = null;

    // Listeners are removed so the views no longer reach back into the activity.
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
    view7f0803dc.setOnClickListener(null);
    view7f0803dc = null;
  }
}

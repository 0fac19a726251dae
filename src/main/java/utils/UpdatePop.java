/*
 * Builds and shows a full-screen update prompt in a PopupWindow. The constructor inflates the
 * layout, fills in the content text and the version title, and decides whether the cancel button
 * appears; showAsDropDown then centres the window over the anchor view passed in. Cancel and the
 * close icon dismiss the window, while the confirm button calls the registered Listener and leaves
 * dismissal to the caller through dismiss.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gd95009.zhushou.R;

public class UpdatePop implements View.OnClickListener {
    private PopupWindow popupWindow;
    /**
     * Anchor view that showAtLocation uses to pick the window the popup appears over.
     */
    private View v;
    Button btn_update_id_ok;

    Button btn_update_id_cancel;
    private TextView tv_update_content;
    private TextView tv_title;
    ImageView iv_close;
    /**
     * Must be set through setListener before the confirm button is clicked, because onClick calls
     * it without a null check.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public UpdatePop(View v, Context context, String content, String version, Integer isForce) {
        this.v = v;

        View contentView = LayoutInflater.from(context).inflate(R.layout.updateapk_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tv_update_content = contentView.findViewById(R.id.tv_update_content);
        btn_update_id_ok = contentView.findViewById(R.id.btn_update_id_ok);
        btn_update_id_cancel = contentView.findViewById(R.id.btn_update_id_cancel);
        btn_update_id_ok.setBackgroundDrawable(GradientDrawableUtils.getBackGround(context.getResources().getDimension(R.dimen.dm020), context.getResources().getColor(R.color.color_apply_agree), 0, 0));
        btn_update_id_ok.setOnClickListener(this);
        btn_update_id_cancel.setOnClickListener(this);
        iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_title = contentView.findViewById(R.id.tv_title);

        tv_update_content.setText(content);
        tv_title.setText("发现新版本" + version);
        // isForce 0 makes the update optional, so cancel stays visible with a grey background; any
        // other value hides cancel, leaving only confirm and the close icon.
        if (isForce == 0) {
            btn_update_id_cancel.setVisibility(View.VISIBLE);
            btn_update_id_cancel.setBackgroundDrawable(GradientDrawableUtils.getBackGround(context.getResources().getDimension(R.dimen.dm020), context.getResources().getColor(R.color.btn_gray), 0, 0));

        } else {
            btn_update_id_cancel.setVisibility(View.GONE);
        }
    }

    //弹出更新弹窗
    public void showAsDropDown() {
        // The translucent black background dims the screen behind the MATCH_PARENT window, and
        // touches outside do not dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update_id_cancel) {
            popupWindow.dismiss();
        }
        if (v.getId() == R.id.iv_close) {
            popupWindow.dismiss();
        }
        if (v.getId() == R.id.btn_update_id_ok) {
            listener.update();
        }
    }

    public interface Listener {
        void update();
    }
}

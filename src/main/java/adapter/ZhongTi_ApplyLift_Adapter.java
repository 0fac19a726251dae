/*
 * Fills each lift-application row with housing name, elevator name and register code. It then maps
 * the status code to a label, a text colour and a rounded coloured background for the status
 * image. Codes "0" to "3" each pick one colour resource, used for both the text and the
 * background. Any other value, null included, leaves the status views as they were, so a recycled
 * row keeps its previous status look.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_ApplyLift_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.GradientDrawableUtils;

public class ZhongTi_ApplyLift_Adapter extends SuperAdapter<ZhongTi_ApplyLift_Bean> {

    public ZhongTi_ApplyLift_Adapter(Context context, List<ZhongTi_ApplyLift_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_ApplyLift_Bean item) {

        holder.setText(R.id.lift_adress, item.getHousingName());
        holder.setText(R.id.lift_floor, item.getElevatorName());
        holder.setText(R.id.lift_code, item.getElevatorRegisterCode());

        // Looked up on every bind because each status branch sets both views.
        TextView staus_tv= (TextView) holder.findViewById(R.id.staus_tv);
        ImageView staus_img= (ImageView) holder.findViewById(R.id.staus_img);

        //状态（0申请中 1已同意 2已拒绝 3超时失效）
        if ("0".equals(item.getApplyStatus())) {
            staus_tv.setText("申请中");
            staus_tv.setTextColor(getContext().getResources().getColor(R.color.color_applying));
            // The background is built from the dm020 dimension and the same colour as the text,
            // with the last two arguments passed as zero.
            staus_img.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getContext().getResources().getDimension(R.dimen.dm020), getContext().getResources().getColor(R.color.color_applying), 0, 0));
        }else if ("1".equals(item.getApplyStatus())) {
            staus_tv.setText("已同意");
            staus_tv.setTextColor(getContext().getResources().getColor(R.color.color_apply_agree));
            // Agreed status: same drawable recipe, agree colour.
            staus_img.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getContext().getResources().getDimension(R.dimen.dm020), getContext().getResources().getColor(R.color.color_apply_agree), 0, 0));
        }else if ("2".equals(item.getApplyStatus())) {
            staus_tv.setText("已拒绝");
            staus_tv.setTextColor(getContext().getResources().getColor(R.color.color_apply_refucd));
            // Refused status uses the refusal colour for both text and background.
            staus_img.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getContext().getResources().getDimension(R.dimen.dm020), getContext().getResources().getColor(R.color.color_apply_refucd), 0, 0));
        }else if ("3".equals(item.getApplyStatus())) {
            staus_tv.setText("超时失效");
            staus_tv.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
            // Timed-out status reuses the general dark-grey colour rather than a status-specific
            // one.
            staus_img.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getContext().getResources().getDimension(R.dimen.dm020), getContext().getResources().getColor(R.color.gray_dark), 0, 0));
        }

    }
}

/*
 * Lists maintenance records, each showing the plan name and the actual maintenance time, with an
 * overdue marker when isOverdue is "1", and an icon chosen from the plan name. Tapping the row
 * opens the maintenance-details route, passing the plan id and a slide-in-from-right transition.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MainPlan_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_MainRecord_Adapter extends SuperAdapter<ZhongTi_MainPlan_Bean> {

    public ZhongTi_MainRecord_Adapter(Context context, List<ZhongTi_MainPlan_Bean> items, int layoutResId) {
        super(context, items, layoutResId);

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_MainPlan_Bean item) {

        TextView matainrecord_type_tv=(TextView)  holder.findViewById(R.id.matainrecord_type_tv);
        TextView matainrecord_date_tv=(TextView)  holder.findViewById(R.id.matainrecord_date_tv);
        ImageView img_lift_icon=(ImageView) holder.findViewById(R.id.lift_icon);

        // Text and icon are set only for a non-null item.
        if(item!=null){

            matainrecord_type_tv.setText(item.getMaintainPlanName());
            if(TextUtils.equals("1", item.getIsOverdue())){
                // Uses the actual maintenance time, not the planned date shown by the plan list.
                matainrecord_date_tv.setText(item.getPracticalMaintainTime()+"（逾期）");
            }else{
                matainrecord_date_tv.setText(item.getPracticalMaintainTime());
            }
            // The icon is picked by exact match on the plan name (half-month, half-year,
            // quarterly); any other name, null included, gets the yearly icon.
            if(TextUtils.equals("半月保养", item.getMaintainPlanName())){
                img_lift_icon.setImageResource(R.mipmap.half_moon);
            }else if(TextUtils.equals("半年保养", item.getMaintainPlanName())){
                img_lift_icon.setImageResource(R.mipmap.half_year_img);
            }else if(TextUtils.equals("季度保养", item.getMaintainPlanName())){
                img_lift_icon.setImageResource(R.mipmap.quarter_img);
            }else{
                img_lift_icon.setImageResource(R.mipmap.year_img);
            }


        }

        // The whole record_partent view is the tap target.
        holder.setOnClickListener(R.id.record_partent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The details route receives the plan id under "planId".
                mBundle.putString("planId", item.getMaintainPlanId());
                // The new screen enters from the right while the current one slides out to the
                // left.
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                        .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(mBundle)
                        .navigation();
            }
        });
    }


}

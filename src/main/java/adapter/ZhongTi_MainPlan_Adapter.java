/*
 * Shows maintenance plan rows with the plan name and planned date, adding an overdue marker after
 * the date when the isOverdue flag equals "1".
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MainPlan_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_MainPlan_Adapter extends SuperAdapter<ZhongTi_MainPlan_Bean> {


    public ZhongTi_MainPlan_Adapter(Context context, List<ZhongTi_MainPlan_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_MainPlan_Bean item) {

        holder.setText(R.id.plan_matain_type, item.getMaintainPlanName());
        // TextUtils.equals accepts null, so a missing flag or any value other than "1" shows the
        // bare date.
        if(TextUtils.equals("1", item.getIsOverdue())){
            holder.setText(R.id.plan_matain_date, item.getMaintainPlanDate() + "（逾期）");
        }else{
            holder.setText(R.id.plan_matain_date, item.getMaintainPlanDate());
        }

    }
}

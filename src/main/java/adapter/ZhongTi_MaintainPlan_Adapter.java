/*
 * Binds one maintenance-plan row per ZhongTi_MaintainList_Bean and opens the maintenance detail
 * route through ARouter when the row is tapped. The taskStatus given to the constructor is fixed
 * for the adapter's life and picks one of two label-and-field layouts. Each bind then sets the
 * maintenance-type icon, the completed badge, and either a completion time or a countdown or
 * overdue message worked out from the item's day counts.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.StringUtils;

public class ZhongTi_MaintainPlan_Adapter extends SuperAdapter<ZhongTi_MaintainList_Bean> {
    /**
     * Only the value "complete" selects the first layout; any other value, including null, selects
     * the second.
     */
    private String taskStatus;

    public ZhongTi_MaintainPlan_Adapter(Context context, List<ZhongTi_MaintainList_Bean> mDatas, int layoutResId, String taskStatus) {
        super(context, mDatas, layoutResId);
        this.taskStatus = taskStatus;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_MaintainList_Bean item) {
        //设置显示
        if ("complete".equals(taskStatus)) {
            // In complete mode the value views are filled in a different order from the other
            // layout. use_company gets the elevator name, elevator_name gets the address and
            // elevator_address gets the user name.
            holder.setText(R.id.diantimingcheng, "电梯名称：");
            holder.setText(R.id.diantidizhi, "电梯地址：");
            holder.setText(R.id.zeren_weibao_gongren, "责任维保工人：");
            holder.setText(R.id.elevator_code, StringUtils.checkEmpty(item.getRegisterCode()));
            holder.setText(R.id.use_company, StringUtils.checkEmpty(item.getElevatorName()));
            holder.setText(R.id.elevator_name, StringUtils.checkEmpty(item.getAddress()));
            holder.setText(R.id.elevator_address, StringUtils.checkEmpty(item.getUserName()));
        } else {
            // The labels become community, elevator name and address, so use_company shows the
            // housing name. StringUtils.checkEmpty wraps every value.
            holder.setText(R.id.diantimingcheng, "小区名称：");
            holder.setText(R.id.diantidizhi, "电梯名称：");
            holder.setText(R.id.zeren_weibao_gongren, "电梯地址：");
            holder.setText(R.id.use_company, StringUtils.checkEmpty(item.getHousingName()));
            holder.setText(R.id.elevator_name, StringUtils.checkEmpty(item.getElevatorName()));
            holder.setText(R.id.elevator_address, StringUtils.checkEmpty(item.getAddress()));
            holder.setText(R.id.elevator_code, StringUtils.checkEmpty(item.getRegisterCode()));
        }

        ImageView iv = (ImageView) holder.findViewById(R.id.maintain_type);
        // Codes "1" to "4" pick the half-month, quarter, half-year and one-year icons. A null code
        // falls back to half-month, and any other non-null code leaves the background as it was.
        if(item.getMaintainType()!=null) {
            if (item.getMaintainType().equals("1")) {
                iv.setBackgroundResource(R.mipmap.halfmonth);
            } else if (item.getMaintainType().equals("2")) {
                iv.setBackgroundResource(R.mipmap.quarter);
            } else if (item.getMaintainType().equals("3")) {
                iv.setBackgroundResource(R.mipmap.halfyear);
            } else if (item.getMaintainType().equals("4")) {
                iv.setBackgroundResource(R.mipmap.oneyear);
            }
        }else{
            iv.setBackgroundResource(R.mipmap.halfmonth);
        }

        //判断是否安全员确认，确认后右上角显示“已完成”等
        if (!TextUtils.isEmpty(item.getSafetyOfficerConfirmTime())) {
            holder.setVisibility(R.id.iv_wancheng, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_wancheng, View.GONE);
        }

        // Statuses "1" and "3" count as finished: the status block is hidden and the completion
        // time is shown instead.
        String status = item.getMaintainStatus();
        if (status.equals("1") || status.equals("3")) {
            holder.setVisibility(R.id.maintain_status, View.GONE);
            holder.setVisibility(R.id.complete_time, View.VISIBLE);
            holder.setText(R.id.complete_time, "保养完成：" + item.getMaintainTime());
        } else {
            holder.setVisibility(R.id.maintain_status, View.VISIBLE);
            holder.setVisibility(R.id.complete_time, View.GONE);
            // This overrides the confirm-time check above, so the completed badge can only show
            // when the status is "1" or "3" and a confirm time is present.
            holder.setVisibility(R.id.iv_wancheng, View.GONE);

            //是否正在维保，是显示保养中，否显示各种提醒
            if (item.getIswb().equals("1")) {
                holder.setVisibility(R.id.iv_notice, View.GONE);
                holder.setText(R.id.tv_status, "保养中");
                holder.setTextColor(R.id.tv_status, 0xff2176c5);
            } else {
                holder.setVisibility(R.id.iv_notice, View.VISIBLE);
                holder.setTextColor(R.id.tv_status, 0xff333333);
                //保养天数 < 0 保养提示
                if (Integer.parseInt(item.getMaintainNumOfDays()) < 0) {
                    holder.setBackgroundResource(R.id.iv_notice, R.mipmap.yellow_notice);
                    holder.setText(R.id.tv_status, Math.abs(Integer.parseInt(item.getMaintainNumOfDays())) + "天后保养");
                } else if (Integer.parseInt(item.getMaintainNumOfDays()) == 0) {
                    //保养天数 = 0 立即保养
                    holder.setBackgroundResource(R.id.iv_notice, R.mipmap.yellow_notice);
                    holder.setText(R.id.tv_status, "今日需保养");
                } else {
                    //超过保养期限的逾期处理
                    holder.setBackgroundResource(R.id.iv_notice, R.mipmap.red_notice);
                    //逾期天数 >= 0 即 还剩几天逾期
                    if (Integer.parseInt(item.getDeadlineNumOfDays()) >= 0) {
                        holder.setText(R.id.tv_status, Math.abs(Integer.parseInt(item.getDeadlineNumOfDays())) + "天后逾期");
                    } else {
                        holder.setText(R.id.tv_status, "已逾期" + Math.abs(Integer.parseInt(item.getDeadlineNumOfDays())) + "天");
                    }
                }
            }
        }

        //点击项目进维保单
        holder.setOnClickListener(R.id.parent_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //携带任务单的Id
                Bundle bundle = new Bundle();
                // The detail route receives the plan id as a string under "planId".
                bundle.putString("planId", item.getPlanId());
                ARouter.getInstance()
                        .build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                        .with(bundle)
                        .navigation();
            }
        });
    }
}

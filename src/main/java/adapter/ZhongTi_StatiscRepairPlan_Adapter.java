/*
 * Binds each maintenance-plan record to a list row. Text fields come straight from the bean, and a
 * type code picks the period icon. A status code chooses between a finished view that shows the
 * completion time and a pending view whose label and notice icon depend on whether maintenance is
 * under way and on two day counts. Tapping the row opens one of two detail screens by ARouter
 * path, passing the plan id in a Bundle.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_HistoryMatainPlan_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 维保计划统计列表适配器
 */

public class ZhongTi_StatiscRepairPlan_Adapter extends SuperAdapter<ZhongTi_HistoryMatainPlan_Bean> {

    public ZhongTi_StatiscRepairPlan_Adapter(Context context, List<ZhongTi_HistoryMatainPlan_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_HistoryMatainPlan_Bean item) {

        // A null entry returns before any view is touched, so the row keeps whatever it showed
        // from its last binding.
        if (item == null) {
            return;
        }

        ImageView ivMaintainType = (ImageView) holder.findViewById(R.id.iv_maintainType);
        ImageView ivWancheng = (ImageView) holder.findViewById(R.id.iv_wancheng);
        ImageView ivNotice = (ImageView) holder.findViewById(R.id.iv_notice);

        TextView tvCompletetime = (TextView) holder.findViewById(R.id.tv_completetime);

        TextView tvStatus = (TextView) holder.findViewById(R.id.tv_status);

        final LinearLayout llTime = (LinearLayout) holder.findViewById(R.id.ll_time);


        holder.setText(R.id.tv_housingName, item.getHousingName());
        holder.setText(R.id.tv_zhuce, item.getRegisterCode());
        holder.setText(R.id.tv_elevatorName, item.getElevatorName());
        holder.setText(R.id.tv_address, item.getAddress());

        //"半月保=1   季保=2  半年保=3     年保=4",
        if (item.getMaintainType().equals("1")) {
            // Codes 1 to 4 each map to one icon; any other code sets no background, leaving the
            // view's previous background in place.
            ivMaintainType.setBackgroundResource(R.mipmap.halfmonth);
        } else if (item.getMaintainType().equals("2")) {
            ivMaintainType.setBackgroundResource(R.mipmap.quarter);
        } else if (item.getMaintainType().equals("3")) {
            ivMaintainType.setBackgroundResource(R.mipmap.halfyear);
        } else if (item.getMaintainType().equals("4")) {
            ivMaintainType.setBackgroundResource(R.mipmap.oneyear);
        }

        //维保状态为1或3时显示完成时间
        if (item.getMaintainStatus().equals("1") || item.getMaintainStatus().equals("3")) {
            // Statuses 1 and 3 both count as finished: the countdown row is hidden and the
            // completion badge and time are shown instead.
            llTime.setVisibility(View.GONE);
            ivWancheng.setVisibility(View.VISIBLE);
            tvCompletetime.setVisibility(View.VISIBLE);
            tvCompletetime.setText(item.getMaintainTime());
        } else {
            llTime.setVisibility(View.VISIBLE);
            ivWancheng.setVisibility(View.GONE);
            tvCompletetime.setVisibility(View.GONE);

            //是否保养中 1为是
            if (item.getIswb().equals("1")) {
                // Rows under way hide the notice icon and show a fixed blue label with no day
                // count.
                ivNotice.setVisibility(View.GONE);
                tvStatus.setText("保养中");
                tvStatus.setTextColor(0xff2176C5);
            } else {
                ivNotice.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(0xff333333);

                //还需保养时间
                if (Integer.valueOf(item.getMaintainNumOfDays()) < 0) {
                    // maintainNumOfDays must parse as an integer; a negative value is the number
                    // of days still to wait, so -3 shows "3天后保养" with a yellow icon, and 0 shows
                    // "今日需保养".
                    ivNotice.setBackgroundResource(R.mipmap.yellow_notice);
                    tvStatus.setText(0 - Integer.valueOf(item.getMaintainNumOfDays()) + "天后保养");
                } else if (Integer.valueOf(item.getMaintainNumOfDays()) == 0) {
                    ivNotice.setBackgroundResource(R.mipmap.yellow_notice);
                    tvStatus.setText("今日需保养");
                } else {
                    // A positive maintainNumOfDays means maintenance is due, so the icon turns red
                    // and the label switches to deadlineNumOfDays instead: 2 gives "2天后逾期", while
                    // -5 gives "已逾期5天".
                    ivNotice.setBackgroundResource(R.mipmap.red_notice);

                    //非负为距逾期天数   负数为已逾期天数
                    if (Integer.valueOf(item.getDeadlineNumOfDays()) >= 0) {
                        tvStatus.setText(item.getDeadlineNumOfDays() + "天后逾期");
                    } else {
                        tvStatus.setText("已逾期" + (0 - Integer.valueOf(item.getDeadlineNumOfDays())) + "天");
                    }

                }
            }
        }
        //点击Item
        holder.setOnClickListener(R.id.statisc_parent_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both destinations receive the same planId extra; only the route path differs.
                Bundle bundle = new Bundle();
                bundle.putString("planId", item.getPlanId());
                //维保状态为1进入MatainDetailActivity
                if (item.getMaintainStatus().equals("1")) {
                    // Only status 1 takes this route; status 3, although shown as finished above,
                    // goes to the other detail page together with every pending status.
                    ARouter.getInstance().build("/ARouterHttp/zhongti/MatainDetailActivity")
                            .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                            .with(bundle).navigation();
                } else {
                    //否则进入维保详情页面
                    ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                            .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                            .with(bundle).navigation();
                }

            }
        });
    }
}

/*
 * Binds rows of maintenance plan statistics from ZhongTi_HistoryMatainPlan_Bean. A maintainStatus
 * of "1" or "3" marks a finished plan. That status decides which label and value go into each of
 * the three text pairs, and whether the row shows a finish time or a countdown status. The
 * countdown reads day counts held as strings. A tap on the row routes to the maintenance details
 * screen with the plan id.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class ZhongTi_StatiscMainPlan_Adapter extends SuperAdapter<ZhongTi_HistoryMatainPlan_Bean> {

    public ZhongTi_StatiscMainPlan_Adapter(Context context, List<ZhongTi_HistoryMatainPlan_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_HistoryMatainPlan_Bean item) {
        ImageView typeImage = (ImageView) holder.findViewById(R.id.iv_maintainType);
        final ImageView completeImage = (ImageView) holder.findViewById(R.id.iv_wancheng);
        ImageView noticeImage = (ImageView) holder.findViewById(R.id.iv_notice);
        TextView completeTimeText = (TextView) holder.findViewById(R.id.tv_completetime);
        TextView statusText = (TextView) holder.findViewById(R.id.tv_status);
        LinearLayout timeLayout = (LinearLayout) holder.findViewById(R.id.ll_time);

        holder.setText(R.id.tv_zhuce, item.getRegisterCode());
        // Finished plans show elevator name, address and worker, while others show housing name,
        // elevator name and address. The label views therefore change their text along with their
        // values, even though their ids stay fixed.
        if (item.getMaintainStatus().equals("1") || item.getMaintainStatus().equals("3")) {
            holder.setText(R.id.diantimingcheng, "电梯名称：");
            holder.setText(R.id.tv_housingName, item.getElevatorName());
            holder.setText(R.id.diantidizhi, "电梯地址：");
            holder.setText(R.id.tv_elevatorName, item.getAddress());
            holder.setText(R.id.zerenweibaogongren, "责任维保工人：");
            holder.setText(R.id.tv_address, item.getUserName());
        } else {
            holder.setText(R.id.diantimingcheng, "小区名称：");
            holder.setText(R.id.tv_housingName, item.getHousingName());
            holder.setText(R.id.diantidizhi, "电梯名称：");
            holder.setText(R.id.tv_elevatorName, item.getElevatorName());
            holder.setText(R.id.zerenweibaogongren, "电梯地址：");
            holder.setText(R.id.tv_address, item.getAddress());
        }
        // Only a non-empty safety officer confirm time decides the completion badge, whatever the
        // maintainStatus is.
        if (!TextUtils.isEmpty(item.getSafetyOfficerConfirmTime())) {
            completeImage.setVisibility(View.VISIBLE);
        } else {
            completeImage.setVisibility(View.GONE);
        }

        //判断维保类型，设置不同的图标
        if (item.getMaintainType().equals("1")) {
            // maintainType "1" to "4" map to the half-month, quarter, half-year and one-year
            // icons; other values set no icon.
            typeImage.setBackgroundResource(R.mipmap.halfmonth);
        } else if (item.getMaintainType().equals("2")) {
            typeImage.setBackgroundResource(R.mipmap.quarter);
        } else if (item.getMaintainType().equals("3")) {
            typeImage.setBackgroundResource(R.mipmap.halfyear);
        } else if (item.getMaintainType().equals("4")) {
            typeImage.setBackgroundResource(R.mipmap.oneyear);
        }

        holder.setOnClickListener(R.id.statisc_parent_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The plan id is the only value passed; the details screen is found by its ARouter
                // path, not by its class.
                bundle.putString("planId", item.getPlanId());
                Log.e("保养状态===========", item.getMaintainStatus());
                ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                        .withTransition(R.anim.act_dync_in_from_right,R.anim.act_dync_out_to_left)
                        .with(bundle).navigation();
            }
        });

        //维保完成时间和状态显示区别，
        Log.e("status=====", item.getMaintainStatus());
        // maintainStatus must be non-null here, since equals is called on it in the log and in the
        // branch below.
        Log.e("status====boolean==", (item.getMaintainStatus().equals("1") + "====" + item.getMaintainStatus().equals("3")));
        if (item.getMaintainStatus().equals("1") || item.getMaintainStatus().equals("3")) {
            timeLayout.setVisibility(View.GONE);
            completeTimeText.setVisibility(View.VISIBLE);
            completeTimeText.setText("保养完成：" + item.getMaintainTime());
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            completeTimeText.setVisibility(View.GONE);
            // An iswb of "1" means maintenance is under way, and it overrides the day countdown.
            if (item.getIswb().equals("1")) {
                noticeImage.setVisibility(View.GONE);
                statusText.setText("保养中");
                statusText.setTextColor(0xff2176c5);
            } else {
                noticeImage.setVisibility(View.VISIBLE);
                statusText.setTextColor(0xff333333);
                // maintainNumOfDays and deadlineNumOfDays must be decimal integer strings, because
                // Integer.valueOf throws NumberFormatException otherwise. A value of "-3" is shown
                // as 3 days until maintenance.
                if (Integer.valueOf(item.getMaintainNumOfDays()) < 0) { //相差天数小于0，显示维保倒计时
                    noticeImage.setBackgroundResource(R.mipmap.yellow_notice);
                    statusText.setText(0 - Integer.valueOf(item.getMaintainNumOfDays()) + "天后保养");
                } else if (item.getMaintainNumOfDays().equals("0")) { //相差天数等于0，显示今日保养
                    noticeImage.setBackgroundResource(R.mipmap.yellow_notice);
                    statusText.setText("今日需保养");
                } else { //相差天数大于0，显示维保逾期
                    // A positive value means the maintenance date has passed; the deadline count
                    // then tells whether the plan is still before its deadline or already overdue.
                    noticeImage.setBackgroundResource(R.mipmap.red_notice);
                    // With deadlineNumOfDays "2" the text reads 2 days until overdue; with "-2"
                    // the sign is flipped to show 2 days overdue.
                    if (Integer.valueOf(item.getDeadlineNumOfDays()) >= 0) {
                        statusText.setText(item.getDeadlineNumOfDays() + "天后逾期");
                    } else
                        statusText.setText("已逾期" + (0 - Integer.valueOf(item.getDeadlineNumOfDays())) + "天");
                }
            }
        }
    }
}

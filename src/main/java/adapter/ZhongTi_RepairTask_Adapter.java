/*
 * Binds each repair task row from a ZhongTi_RepairDetail_Bean. The elevator name, address and
 * fault type are shown as text, with a source label taken from fromType and a status area chosen
 * by breakdownStatus. Status 1 and 6 show a finish time, 2 to 4 show a waiting message in red, and
 * any other value shows how long ago the task was created. A tap on the row opens RepairActivity
 * for that breakdown id with enterFlag 1.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import assistant.repair.activity.RepairActivity;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_RepairDetail_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.DateUtils;
import utils.StringUtils;

public class ZhongTi_RepairTask_Adapter extends SuperAdapter<ZhongTi_RepairDetail_Bean> {

    private Context context;

    public ZhongTi_RepairTask_Adapter(Context context, List<ZhongTi_RepairDetail_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_RepairDetail_Bean item) {
        holder.setText(R.id.fault_type, StringUtils.checkEmpty(item.getElevatorName()));
        holder.setText(R.id.fault_layer_number, StringUtils.checkEmpty(item.getAddress()));
        holder.setText(R.id.fault_elevator, StringUtils.checkEmpty(item.getBreakdownFaultType()));
        // An empty fromType shows "--"; "0", "1" and "2" each map to a fixed source label, and
        // other values set no text.
        if (NullUtil.isStringEmpty(item.getFromType())) {
            holder.setText(R.id.fault_address, "--");
        } else {
            if (item.getFromType().equals("0")) {
                holder.setText(R.id.fault_address, "乘梯人公众号");
            } else if (item.getFromType().equals("1")) {
                holder.setText(R.id.fault_address, "电梯应急处置服务平台");
            } else if (item.getFromType().equals("2")) {
                holder.setText(R.id.fault_address, "乘梯人小程序");
            }
        }
        // Both 1 and 6 count as finished and show the submit time, but only 1 also shows the
        // iv_wancheng completion badge.
        if ((item.getBreakdownStatus() == 1) || (item.getBreakdownStatus() == 6)) {
            holder.setVisibility(R.id.maintain_status, View.GONE);
            holder.setVisibility(R.id.complete_time, View.GONE);
            holder.setVisibility(R.id.tv_repair_complete_time, View.VISIBLE);
            holder.setText(R.id.tv_repair_complete_time, "维修完成：" + item.getSubmitTime());
            if (item.getBreakdownStatus() == 1) {
                holder.setVisibility(R.id.iv_wancheng, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_wancheng, View.GONE);
            }
        } else {
            // Every view that the finished branch shows or hides is set again here, since a
            // recycled row may come from a finished task.
            holder.setVisibility(R.id.tv_repair_complete_time, View.GONE);
            holder.setVisibility(R.id.maintain_status, View.VISIBLE);
            holder.setVisibility(R.id.iv_wancheng, View.GONE);
            holder.setVisibility(R.id.complete_time, View.GONE);
            if (item.getBreakdownStatus() == 2) {
                holder.setVisibility(R.id.iv_notice, View.GONE);
                holder.setText(R.id.tv_status, "等待维修成功");
                holder.setTextColor(R.id.tv_status, 0xffe13455);
            } else if (item.getBreakdownStatus() == 3) {
                holder.setVisibility(R.id.iv_notice, View.GONE);
                holder.setText(R.id.tv_status, "等待到达现场");
                holder.setTextColor(R.id.tv_status, 0xffe13455);
            } else if (item.getBreakdownStatus() == 4) {
                holder.setVisibility(R.id.iv_notice, View.GONE);
                holder.setText(R.id.tv_status, "等待提交报告");
                holder.setTextColor(R.id.tv_status, 0xffe13455);
            } else {
                holder.setVisibility(R.id.iv_notice, View.VISIBLE);
                // createTime must match the yyyy-MM-dd HH:mm pattern. DateUtils turns the parsed
                // date into relative text, shown in dark gray next to the notice icon.
                holder.setText(R.id.tv_status, DateUtils.getTimeFormatText(DateUtils.parseDate(item.getCreateTime(), "yyyy-MM-dd HH:mm")));
                holder.setTextColor(R.id.tv_status, 0xff333333);
            }
        }
        holder.setOnClickListener(R.id.parent_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RepairActivity.class);
                intent.putExtra("faultId", item.getBreakdownId());
                // ZhongTi_Repair_Adapter sends the same faultId and enterFlag extras when it opens
                // RepairActivity.
                intent.putExtra("enterFlag", 1);
                context.startActivity(intent);
            }
        });
    }
}

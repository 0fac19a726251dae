/*
 * Fills each row of the repair confirmation list from a RepairEntity: completion time, elevator
 * name, address, fault type and alarm source. Empty strings are replaced by "--" placeholders. The
 * row's views are held in a MineHolder. The type set by the owning fragment decides whether the
 * iv_tuzhang image is shown on every row.
 */
package assistant.repair.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.bean.response.RepairEntity;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import java.util.List;

public class RepairConfirmListAdapter extends WaterBaseAdapter<RepairEntity> {

    /**
     * Stays 0 until setType is called; the fragment sets it right after creating the adapter, from
     * its own "type" argument.
     */
    private int type;

    public RepairConfirmListAdapter(Activity context, List<RepairEntity> list) {
        super(context, list);
    }

    @Override
    protected Object getHolderChild() {
        // The object returned here is what initHolderWidge and initHolderData cast back to
        // MineHolder, so these three must agree on the type.
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View convertView, Object holder) {
        MineHolder mineHolder = (MineHolder) holder;
        mineHolder.tv_repair_complete_time = (TextView) convertView.findViewById(R.id.tv_repair_complete_time);
        mineHolder.tv_elevator_name = (TextView) convertView.findViewById(R.id.tv_elevator_name);
        mineHolder.tv_fault_address_confirm = (TextView) convertView.findViewById(R.id.tv_fault_address_confirm);
        mineHolder.tv_fault_description = (TextView) convertView.findViewById(R.id.tv_fault_description);
        mineHolder.tv_alarm_source_confirm = (TextView) convertView.findViewById(R.id.tv_alarm_source_confirm);
        mineHolder.iv_tuzhang = (ImageView) convertView.findViewById(R.id.iv_tuzhang);
    }

    @Override
    protected void initHolderData(Object holder, int position) {
        MineHolder mineHolder = (MineHolder) holder;
        // Each text field falls back to "--" when NullUtil reports the string empty; the
        // completion time keeps its label prefix in both cases.
        if (NullUtil.isStringEmpty(list.get(position).getSubmitTime())) {
            mineHolder.tv_repair_complete_time.setText("维修完成：--");
        } else {
            mineHolder.tv_repair_complete_time.setText("维修完成：" + list.get(position).getSubmitTime());
        }
        if (NullUtil.isStringEmpty(list.get(position).getElevatorName())) {
            mineHolder.tv_elevator_name.setText("--");
        } else {
            mineHolder.tv_elevator_name.setText(list.get(position).getElevatorName());
        }
        if (NullUtil.isStringEmpty(list.get(position).getAddress())) {
            mineHolder.tv_fault_address_confirm.setText("--");
        } else {
            mineHolder.tv_fault_address_confirm.setText(list.get(position).getAddress());
        }
        if (NullUtil.isStringEmpty(list.get(position).getBreakdownFaultType())) {
            mineHolder.tv_fault_description.setText("--");
        } else {
            mineHolder.tv_fault_description.setText(list.get(position).getBreakdownFaultType());
        }
        // Source codes "0", "1" and "2" map to fixed labels; any other non-empty code sets no text
        // here.
        if (NullUtil.isStringEmpty(list.get(position).getFromType())) {
            mineHolder.tv_alarm_source_confirm.setText("--");
        } else if (list.get(position).getFromType().equals("0")) {
            mineHolder.tv_alarm_source_confirm.setText("乘梯人公众号");
        } else if (list.get(position).getFromType().equals("1")) {
            mineHolder.tv_alarm_source_confirm.setText("电梯应急处置服务平台");
        } else if (list.get(position).getFromType().equals("2")) {
            mineHolder.tv_alarm_source_confirm.setText("乘梯人小程序");
        }
       // iv_tuzhang is hidden for type 0 and shown for any other type, so all rows of one list
       // look the same in this respect.
       if (type == 0){
           mineHolder.iv_tuzhang.setVisibility(View.GONE);
       }else {
           mineHolder.iv_tuzhang.setVisibility(View.VISIBLE);
       }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_repair_confirm_list;
    }

    /**
     * Holds the row's views found in initHolderWidge, for initHolderData to fill.
     */
    private class MineHolder {
        public TextView tv_repair_complete_time;
        public TextView tv_elevator_name;
        public TextView tv_fault_address_confirm;
        public TextView tv_fault_description;
        public TextView tv_alarm_source_confirm;
        public ImageView iv_tuzhang;
    }
}

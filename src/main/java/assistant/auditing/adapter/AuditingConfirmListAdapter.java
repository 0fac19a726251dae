/*
 * Binds each AuditingEntity in the list to one row of the audit confirmation layout, using a
 * holder object so rows can be reused. The base adapter's hooks are overridden: a MineHolder is
 * created, its six text views are looked up in the row, and then each position's data is written
 * into them. The type field, set from outside, switches rows between two modes. Type 0 shows the
 * create time and hides the status. Any other type shows the apply time and a status label.
 */
package assistant.auditing.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.bean.response.AuditingEntity;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import java.util.List;

public class AuditingConfirmListAdapter extends WaterBaseAdapter<AuditingEntity> {

    /**
     * Zero selects the mode without a status label; any other value selects the mode with the
     * status label and apply time. It stays zero until setType is called.
     */
    private int type;

    public AuditingConfirmListAdapter(Activity activity, List<AuditingEntity> list) {
        super(activity, list);
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View cView, Object holderObject) {
        MineHolder holder = (MineHolder) holderObject;
        holder.tv_auditing_time = (TextView) cView.findViewById(R.id.tv_auditing_time);
        holder.tv_auditing_status = (TextView) cView.findViewById(R.id.tv_auditing_status);
        holder.tv_auditing_id = (TextView) cView.findViewById(R.id.tv_auditing_id);
        holder.tv_auditing_name = (TextView) cView.findViewById(R.id.tv_auditing_name);
        holder.tv_auditing_specificLocation = (TextView) cView.findViewById(R.id.tv_auditing_specificLocation);
        holder.tv_auditing_user_name = (TextView) cView.findViewById(R.id.tv_auditing_user_name);
    }

    @Override
    protected void initHolderData(Object holderObject, int position) {
        MineHolder holder = (MineHolder) holderObject;

        // The code, name, location and user fields are cleared when their value is empty. The
        // time is set only when its value is non-empty, otherwise the reused row's text stays.
        if (!NullUtil.isStringEmpty(list.get(position).getRegisterCode())) {
            holder.tv_auditing_id.setText(list.get(position).getRegisterCode());
        } else {
            holder.tv_auditing_id.setText("");
        }

        if (!NullUtil.isStringEmpty(list.get(position).getElevatorName())) {
            holder.tv_auditing_name.setText(list.get(position).getElevatorName());
        } else {
            holder.tv_auditing_name.setText("");
        }

        if (!NullUtil.isStringEmpty(list.get(position).getSpecificLocation())) {
            holder.tv_auditing_specificLocation.setText(list.get(position).getSpecificLocation());
        } else {
            holder.tv_auditing_specificLocation.setText("");
        }

        if (!NullUtil.isStringEmpty(list.get(position).getUserName())) {
            holder.tv_auditing_user_name.setText(list.get(position).getUserName());
        } else {
            holder.tv_auditing_user_name.setText("");
        }

        if (type == 0) {
            if (!NullUtil.isStringEmpty(list.get(position).getCreateTime())) {
                holder.tv_auditing_time.setText(list.get(position).getCreateTime());
            }
            holder.tv_auditing_status.setVisibility(View.GONE);
        } else {
            if (!NullUtil.isStringEmpty(list.get(position).getApplyTime())) {
                holder.tv_auditing_time.setText(list.get(position).getApplyTime());
            }
            holder.tv_auditing_status.setVisibility(View.VISIBLE);
            // Only codes 1 and 2 set a background drawable. Code 0 sets just the text, and any
            // other code leaves the view's previous text and background untouched.
            switch (list.get(position).getApplyStatus()) {
                case 0:
                    holder.tv_auditing_status.setText("未审核");
                    break;
                case 1:
                    holder.tv_auditing_status.setText("审核通过");
                    holder.tv_auditing_status.setBackgroundResource(R.drawable.bg_item_auditing_green);
                    break;
                case 2:
                    holder.tv_auditing_status.setText("已驳回");
                    holder.tv_auditing_status.setBackgroundResource(R.drawable.bg_item_auditing_red);
                    break;

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_auditing_confirm_list;
    }

    /**
     * Setting the type does not notify the adapter, so it only affects rows bound afterwards; the
     * fragment calls it right after creating the adapter, before any data arrives.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps one row's looked-up views so binding a reused row doesn't search its layout again.
     */
    private class MineHolder {
        public TextView tv_auditing_time, tv_auditing_status;
        public TextView tv_auditing_id, tv_auditing_name, tv_auditing_specificLocation, tv_auditing_user_name;
    }
}

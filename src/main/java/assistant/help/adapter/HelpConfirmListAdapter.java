/*
 * Binds RepairEntity items into rows of a list view. Each row shows the completion time, elevator
 * name, address, handling person and handling company. Any value judged empty by
 * NullUtil.isStringEmpty is shown as "--". A stamp image is hidden when type is 0 and shown for
 * any other type. The holder is filled by initHolderWidge and read by initHolderData.
 */
package assistant.help.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.bean.response.RepairEntity;
import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import java.util.List;

/**
 * 我的-确认清单列表-适配器
 */

public class HelpConfirmListAdapter extends WaterBaseAdapter<RepairEntity> {

    /**
     * Defaults to 0, so the stamp stays hidden until setType is called with another value.
     */
    private int type;

    /**
     * The constructor does not take a type; call setType to show the stamp.
     */
    public HelpConfirmListAdapter(Activity activity, List<RepairEntity> list) {
        super(activity, list);
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View convertView, Object holder) {
        MineHolder mineHolder = (MineHolder) holder;
        mineHolder.tv_help_time = (TextView) convertView.findViewById(R.id.tv_help_time);
        mineHolder.tv_help_elevator_confirm = (TextView) convertView.findViewById(R.id.tv_help_elevator_confirm);
        mineHolder.tv_help_address_confirm = (TextView) convertView.findViewById(R.id.tv_help_address_confirm);
        mineHolder.tv_handle_person = (TextView) convertView.findViewById(R.id.tv_handle_person);
        mineHolder.tv_handle_company = (TextView) convertView.findViewById(R.id.tv_handle_company);
        mineHolder.iv_tuzhang = (ImageView) convertView.findViewById(R.id.iv_tuzhang);
    }

    @Override
    protected void initHolderData(Object holder, int position) {
        MineHolder mineHolder = (MineHolder) holder;

        // The time row keeps its label prefix even when empty, giving "困人救援完成：--". The other rows
        // show a bare "--".
        if (NullUtil.isStringEmpty(list.get(position).getCompletionTime())) {
            mineHolder.tv_help_time.setText("困人救援完成：--");
        } else {
            mineHolder.tv_help_time.setText("困人救援完成：" + list.get(position).getCompletionTime());
        }

        if (NullUtil.isStringEmpty(list.get(position).getElevatorName())) {
            mineHolder.tv_help_elevator_confirm.setText("--");
        } else {
            mineHolder.tv_help_elevator_confirm.setText(list.get(position).getElevatorName());
        }

        if (NullUtil.isStringEmpty(list.get(position).getAddress())) {
            mineHolder.tv_help_address_confirm.setText("--");
        } else {
            mineHolder.tv_help_address_confirm.setText(list.get(position).getAddress());
        }

        if (NullUtil.isStringEmpty(list.get(position).getDisposalPerson())) {
            mineHolder.tv_handle_person.setText("--");
        } else {
            mineHolder.tv_handle_person.setText(list.get(position).getDisposalPerson());
        }

        if (NullUtil.isStringEmpty(list.get(position).getDisposalCompany())) {
            mineHolder.tv_handle_company.setText("--");
        } else {
            mineHolder.tv_handle_company.setText(list.get(position).getDisposalCompany());
        }

        // Rows are shown again and again, so visibility is set in both branches. Otherwise a row
        // could keep the stamp state set for an earlier item.
        if (type == 0) {
            mineHolder.iv_tuzhang.setVisibility(View.GONE);
        } else {
            mineHolder.iv_tuzhang.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect only on rows bound after the call; rows already shown keep their stamp state
     * until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_help_confirm_list;
    }

    /**
     * Caches the row's views once they are found in initHolderWidge, so initHolderData can set
     * them without looking them up again.
     */
    private class MineHolder {
        public TextView tv_help_time;
        public TextView tv_help_elevator_confirm;
        public TextView tv_help_address_confirm;
        public TextView tv_handle_person;
        public TextView tv_handle_company;
        public ImageView iv_tuzhang;
    }
}

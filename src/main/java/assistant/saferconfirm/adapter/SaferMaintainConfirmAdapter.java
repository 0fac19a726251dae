/*
 * Binds maintenance records to list rows, filling each row's text, a maintenance-kind icon, a
 * stamp image and a radio button. The type field decides whether the row belongs to the pending or
 * confirmed list, and radioButtonVisible toggles the selection buttons for all rows at once. Radio
 * clicks are not handled here but passed with the row position to an externally set
 * RadioButtonClickListener.
 */
package assistant.saferconfirm.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

/**
 * 安管员的保养确认列表适配器
 */
public class SaferMaintainConfirmAdapter extends WaterBaseAdapter<ZhongTi_MaintainList_Bean> {
    private RadioButtonClickListener listener;
    /**
     * 0 hides the stamp image on every row; any other value shows it. Must be set before rows are
     * bound to take effect on them.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to false, so buttons start hidden until setRadioButtonVisibility(true) is called.
     */
    private boolean radioButtonVisible;



    public SaferMaintainConfirmAdapter(Activity activity, List<ZhongTi_MaintainList_Bean> list) {
        super(activity, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_safer_maintain_confirm;
    }

    /**
     * Both initHolderWidge and initHolderData cast the holder back to MineHolder, so the object
     * returned here must stay of that type.
     */
    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View convertView, Object holder) {
        MineHolder mineHolder = (MineHolder) holder;
        mineHolder.use_company = (TextView) convertView.findViewById(R.id.use_company);
        mineHolder.elevator_name = (TextView) convertView.findViewById(R.id.elevator_name);
        mineHolder.elevator_address = (TextView) convertView.findViewById(R.id.elevator_address);
        mineHolder.elevator_person = (TextView) convertView.findViewById(R.id.elevator_person);
        mineHolder.maintain_type = (ImageView) convertView.findViewById(R.id.maintain_type);
        mineHolder.complete_time = (TextView) convertView.findViewById(R.id.complete_time);
        mineHolder.iv_tuzhang = (ImageView) convertView.findViewById(R.id.iv_tuzhang);
        mineHolder.tv_help_time = (TextView) convertView.findViewById(R.id.tv_help_time);
        mineHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
    }

    @Override
    protected void initHolderData(Object holder, final int position) {
        final MineHolder mineHolder = (MineHolder) holder;
        mineHolder.use_company.setText(list.get(position).getRegisterCode());//使用登记代码
        mineHolder.elevator_name.setText(list.get(position).getElevatorName());
        mineHolder.elevator_address.setText(list.get(position).getAddress());//楼盘的地址
        mineHolder.elevator_person.setText(list.get(position).getUserName());//负责人
        // Codes "1" to "4" choose an icon; any other code sets no image on this call.
        if(list.get(position).getMaintainType().equals("1")){
            mineHolder.maintain_type.setImageResource(R.mipmap.halfmonth);//半月保养
        }else if(list.get(position).getMaintainType().equals("2")){
            mineHolder.maintain_type.setImageResource(R.mipmap.quarter);//季度保养
        }else if(list.get(position).getMaintainType().equals("3")){
            mineHolder.maintain_type.setImageResource(R.mipmap.halfyear);//半年保养
        }else if(list.get(position).getMaintainType().equals("4")){
            mineHolder.maintain_type.setImageResource(R.mipmap.oneyear);//年度定检
        }
        // The completion time view is always hidden; the time is shown in tv_help_time instead,
        // with the same text on both lists.
        mineHolder.complete_time.setVisibility(View.GONE);

        if(type==0){
            mineHolder.tv_help_time.setText("保养完成："+list.get(position).getMaintainTime());
            mineHolder.iv_tuzhang.setVisibility(View.GONE);
        }else{
            mineHolder.tv_help_time.setText("保养完成："+list.get(position).getMaintainTime());
            mineHolder.iv_tuzhang.setVisibility(View.VISIBLE);
        }

        if (!radioButtonVisible) {
            // INVISIBLE rather than GONE keeps the button's space, so row layout does not shift
            // when selection mode toggles.
            mineHolder.radioButton.setVisibility(View.INVISIBLE);
        } else {
            mineHolder.radioButton.setVisibility(View.VISIBLE);
        }

        // The checked state comes from the record, not from the button, so the click listener has
        // to update the record and refresh for a change to persist.
        mineHolder.radioButton.setChecked(list.get(position).isChecked());
        mineHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnRadioButtonClickListener must have been called before any click arrives,
                // since listener is used without a check.
                listener.click(mineHolder.radioButton, position);
            }
        });
    }

    private class MineHolder {
        public TextView use_company,complete_time,elevator_name,elevator_address,elevator_person,tv_help_time;
        public ImageView maintain_type,iv_tuzhang;
        public RadioButton radioButton;
    }

    /**
     * @param visibility 是否显示单选按钮
     */
    public void setRadioButtonVisibility(boolean visibility) {
        radioButtonVisible = visibility;
        // Rebinds every visible row so the new visibility applies at once.
        notifyDataSetChanged();
    }

    public void setOnRadioButtonClickListener(RadioButtonClickListener listener) {
        this.listener = listener;
    }

    public interface RadioButtonClickListener {
        void click(RadioButton rb, int position);
    }
}

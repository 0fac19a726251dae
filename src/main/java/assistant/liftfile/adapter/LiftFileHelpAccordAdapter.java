/*
 * Shows each TrapTaskEntity as a list row with a status label and its rescue time. The base
 * adapter's holder pattern drives it: getHolderChild creates an empty MineHolder, initHolderWidge
 * fills it with the row's two TextViews, and initHolderData writes one entity's values into those
 * views for a given position.
 */
package assistant.liftfile.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.bean.response.TrapTaskEntity;

import cn.gd95009.zhushou.R;

import java.util.List;

public class LiftFileHelpAccordAdapter extends WaterBaseAdapter<TrapTaskEntity> {

    public LiftFileHelpAccordAdapter(Activity activity, List<TrapTaskEntity> list) {
        super(activity, list);
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View view, Object holder) {
        MineHolder mineHolder = (MineHolder) holder;
        mineHolder.urgent_matain_type = (TextView) view.findViewById(R.id.urgent_matain_type);
        mineHolder.urgent_matain_date = (TextView) view.findViewById(R.id.urgent_matain_date);
    }

    @Override
    protected void initHolderData(Object holder, int position) {

        MineHolder mineHolder = (MineHolder) holder;
        // Status 5 is labelled 已中止 and status 1 已完成, both in dark grey 0xff333333. Every other
        // status is labelled 进程中 in lighter grey 0xff999999, so rows still under way stand out
        // from the finished ones.
        if(list.get(position).getStatus() == 5){
            mineHolder.urgent_matain_type.setText("已中止");
            mineHolder.urgent_matain_type.setTextColor(0xff333333);
            mineHolder.urgent_matain_date.setTextColor(0xff333333);
        }else if(list.get(position).getStatus() == 1){
            mineHolder.urgent_matain_type.setText("已完成");
            mineHolder.urgent_matain_type.setTextColor(0xff333333);
            mineHolder.urgent_matain_date.setTextColor(0xff333333);
        }else {
            mineHolder.urgent_matain_type.setText("进程中");
            mineHolder.urgent_matain_type.setTextColor(0xff999999);
            mineHolder.urgent_matain_date.setTextColor(0xff999999);
        }
        // The time is set after the colour branch and is written for every row, whatever its
        // status.
        mineHolder.urgent_matain_date.setText(list.get(position).getRescueAllTime());

    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_lift_file_help_accord;
    }

    /**
     * Holds a row's two views so each recycled row is bound once in initHolderWidge, not looked up
     * again for every position.
     */
    private class MineHolder {
        public TextView urgent_matain_type;
        public TextView urgent_matain_date;
    }

}

/*
 * Binds repair history rows, where the status string decides the icon, which time is shown and the
 * text colour. Status "1" or "6" is treated as solved. Only rows with status "1" react to a tap,
 * opening RepairActivity for the row's fault id.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.repair.activity.RepairActivity;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Repair_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_Repair_Adapter extends SuperAdapter<ZhongTi_Repair_Bean> {

    private Context mContext;

    public ZhongTi_Repair_Adapter(Context context, List<ZhongTi_Repair_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_Repair_Bean item) {
        if (item == null) return;

        ImageView liftIcon = holder.findViewById(R.id.lift_icon);
        TextView urgentDate = holder.findViewById(R.id.urgent_matain_date);
        TextView urgentType = holder.findViewById(R.id.urgent_matain_type);
        LinearLayout repairItem = holder.findViewById(R.id.repair_item);
        // TextUtils.equals accepts a null status and returns false, so rows with no status take
        // the unsolved branch with the create time.
        if (TextUtils.equals("1", item.getStatus()) || TextUtils.equals("6", item.getStatus())) {
            liftIcon.setImageResource(R.mipmap.urgent_img);
            urgentDate.setText(item.getSolveTime());
            urgentDate.setTextColor(mContext.getResources().getColor(R.color.blacklight));
            urgentType.setTextColor(mContext.getResources().getColor(R.color.blacklight));
        } else {
            urgentDate.setText(item.getCreateTime());
            liftIcon.setImageResource(R.mipmap.urgent_normal);
            urgentDate.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
            urgentType.setTextColor(mContext.getResources().getColor(R.color.gray_dark));
        }
        repairItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "6" rows look solved, but a tap on them does nothing; only "1" navigates.
                if (TextUtils.equals("1", item.getStatus())) {
                    Intent intent = new Intent(mContext, RepairActivity.class);
                    // faultId is a string here and must hold a decimal number, since
                    // Long.parseLong throws NumberFormatException otherwise. It is sent as a long,
                    // as the repair task list does.
                    intent.putExtra("faultId", Long.parseLong(item.getFaultId()));
                    intent.putExtra("enterFlag", 1);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}

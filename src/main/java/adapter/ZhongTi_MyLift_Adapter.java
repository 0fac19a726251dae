/*
 * Lists elevators by name and register code. Tapping a row opens the elevator file route through
 * ARouter, passing elevatorId and slide-in/slide-out transition animations.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MyLift_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_MyLift_Adapter extends SuperAdapter<ZhongTi_MyLift_Bean> {

    public ZhongTi_MyLift_Adapter(Context context,List<ZhongTi_MyLift_Bean> mdatas,int layID){
        super(context, mdatas, layID);
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_MyLift_Bean item) {

        // A null bean returns before any view is set, so the row keeps whatever text and click
        // listener it already had.
        if(item == null){
            return;
        }

        holder.setText(R.id.unit_name_tv, item.getElevatorName());
        holder.setText(R.id.lift_num_tv, "电梯注册代码：" + item.getElevatorRegisterCode());


        //点击进电梯详细信息
        holder.setOnClickListener(R.id.lift_partent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The target route reads the id as a string under "elevatorId".
                bundle.putString("elevatorId", item.getElevatorId());
                ARouter.getInstance()
                        .build("/ARouterHttp/zhongti/MyLiftFileActivity")
                        .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(bundle)
                        .navigation();
            }
        });
    }
}

/*
 * Shows each housing entry's name, elevator count and address, with a network image or a bundled
 * placeholder. A tap opens the elevator list route through ARouter, passing the housing id and
 * name with slide transition animations.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Unity_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.ImageUtils;

public class ZhongTi_MyUnity_Adapter extends SuperAdapter<ZhongTi_Unity_Bean> {

    public ZhongTi_MyUnity_Adapter(Context mcontext, List<ZhongTi_Unity_Bean> mData, int layoutId) {
        super(mcontext, mData, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_Unity_Bean item) {
        holder.setText(R.id.village_name_tv, item.getHouseName());
        // Count and address are joined to the labels by plain string concatenation, so a null
        // value shows as the text "null".
        holder.setText(R.id.village_lift_count, "负责电梯数：" + item.getElevatorCount() + "部");
        holder.setText(R.id.village_addre_tv, "地址：" + item.getHousingAddress());


        ImageView imageView = (ImageView) holder.findViewById(R.id.villige_img);


        // A null or empty image URL shows the bundled village_img. Any other value is handed to
        // ImageUtils.loadImage for this ImageView.
        if (TextUtils.isEmpty(item.getHousingImg())) {
            imageView.setImageResource(R.mipmap.village_img);
        } else {
            //加载网络图片
            ImageUtils.loadImage(imageView, item.getHousingImg());
        }

        holder.setOnClickListener(R.id.unity_partent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The next route receives houseId and houseName as strings. It uses the same
                // transition animations as the elevator list adapter.
                bundle.putString("houseId", item.getHousingId());
                bundle.putString("houseName", item.getHouseName());
                ARouter.getInstance()
                        .build("/ARouterHttp/zhongti/MyLiftActivity")
                        .withTransition(R.anim.act_dync_in_from_right, R.anim.act_dync_out_to_left)
                        .with(bundle)
                        .navigation();
            }
        });
    }

}

/*
 * Shows a numbered checklist of maintenance items, each with a normal/abnormal toggle, a "not
 * applicable" toggle and a remark button. A toggle tap changes the bean in place and calls
 * notifyDataSetChanged so every row rebinds from its bean, then notifies the
 * CheckboxSelectListener. A remark tap is passed straight to that listener with the views and the
 * position.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.utils.NullUtil;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_MaintainTerm_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_MaintainTerm_Adapter extends SuperAdapter<ZhongTi_MaintainTerm_Bean> {
    /**
     * Receives every toggle and remark event. It is called without a null check, so the
     * constructor needs a non-null listener.
     */
    private CheckboxSelectListener selectListener;

    private String[] remarkList;

    private String[] exceptionList;


    public ZhongTi_MaintainTerm_Adapter(Context context, List<ZhongTi_MaintainTerm_Bean> mDatas, int layoutResId, CheckboxSelectListener selectListener, String[] exceptionList) {
        super(context, mDatas, layoutResId);
        this.selectListener = selectListener;
        this.exceptionList = exceptionList;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int pos, final ZhongTi_MaintainTerm_Bean item) {

        //设置显示
        holder.setText(R.id.maintain_title, pos + 1 + "." + item.getMaintainTitle());
        holder.setText(R.id.maintain_describe, item.getMaintainDescribe());
        ImageView cb = (ImageView) holder.findViewById(R.id.checkbox);

        //根据item的选中状态设置图标
        if (item.isSelected()) {
            cb.setImageResource(R.mipmap.check_normal);
        } else {
            cb.setImageResource(R.mipmap.check_abnormal);
        }
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换选中状态，然后对本地进行修改
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
                Log.e("llllllllllllllllllllll", item.toString());
                selectListener.OnSelectChange();
            }
        });
        final LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.ll_root);

        final TextView beizhu = (TextView) holder.findViewById(R.id.beizhu);
        final View view_line_top = holder.findViewById(R.id.view_line_top);
        final TextView view3 = (TextView) holder.findViewById(R.id.wucixiang);
        final LinearLayout check_layout = (LinearLayout) holder.findViewById(R.id.check_layout);

        beizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener gets the remark button, the top divider and the row position, which
                // lets the caller find the bean to edit.
                selectListener.OnBeiZhuClickListener(beizhu, view_line_top, pos);

            }
        });

        //根据isWCX，设置背景图片、文字颜色、是否显示子布局
        if (item.isWCX()) {
            view3.setBackgroundResource(R.drawable.bule_track);
            view3.setTextColor(getContext().getResources().getColor(R.color.blue));
            check_layout.setVisibility(View.INVISIBLE);
        } else {
            view3.setBackgroundResource(R.drawable.gray_track);
            view3.setTextColor(getContext().getResources().getColor(R.color.shape_bg));
            check_layout.setVisibility(View.VISIBLE);
        }

        final TextView textView2 = (TextView) holder.findViewById(R.id.tv_remark);

        // The remark button turns blue when a remark is shown and gray when it is hidden.
        if (NullUtil.isStringEmpty(item.getRemark())) {
            //当备注内容为空时，不显示备注内容
            textView2.setVisibility(View.GONE);
            beizhu.setBackgroundResource(R.drawable.gray_track);
            beizhu.setTextColor(getContext().getResources().getColor(R.color.shape_bg));

        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText("备注信息：" + item.getRemark());
            beizhu.setBackgroundResource(R.drawable.bule_track);
            beizhu.setTextColor(getContext().getResources().getColor(R.color.blue));
        }

        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果是【未选中】状态的话，点击【无此项】后，自动选中
                if (!item.isSelected()) {
                    item.setSelected(true);
                }
                item.setWCX(!item.isWCX());
                notifyDataSetChanged();
                Log.e("llllllllllllllllllllll", item.toString());
                selectListener.onWCXClickListener(pos);
            }
        });


    }


    /**
     * The host implements this interface. OnSelectChange fires after a checkbox flip,
     * onWCXClickListener fires with the row position after a not-applicable flip, and
     * OnBeiZhuClickListener fires on a remark tap.
     */
    public interface CheckboxSelectListener {

        void OnSelectChange();

        void onWCXClickListener(int pos);

        void OnBeiZhuClickListener(TextView view2, View view1, int pos);
    }

}

/*
 * Binds safety-officer rows (avatar, user name, selection marker) and keeps a single choice across
 * the list. A tap on a row's marker first reports the row's position to the optional listener. It
 * then clears the select flag on every item in the kept list, sets it on the tapped one and
 * redraws all rows. The kept list is the same reference handed to the base adapter, so flags
 * changed here are what later binds read.
 */
package adapter;

import android.content.Context;
import android.view.View;

import cn.gd95009.zhushou.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mvp.Model.ResponseBean.GetSafetyOfficer_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import widget.CircularImage;

public class SafetyOfficerListAdapter extends SuperAdapter<GetSafetyOfficer_Bean.DataBean.SafetyListBean> {

    private final Context context;
    private final List<GetSafetyOfficer_Bean.DataBean.SafetyListBean> list;

    public interface OnLitemClickListener{
        void onclick(int position);
    }


    /**
     * Optional; when none is set, the tap still updates the selection.
     */
    private OnLitemClickListener litemClickListener;

    public void setOnLitemClickListener(OnLitemClickListener listener) {
        this.litemClickListener = listener;
    }

    public SafetyOfficerListAdapter(Context context, List<GetSafetyOfficer_Bean.DataBean.SafetyListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
        this.list = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetSafetyOfficer_Bean.DataBean.SafetyListBean item) {

        CircularImage avatar = (CircularImage) holder.findViewById(R.id.avatar);
        // The avatar drawable shows while the image loads and also when the portrait value is null
        // (fallback).
        Glide.with(context).load(item.getPortrait())
                .apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar))
                .into(avatar);

        View checkbox = holder.findViewById(R.id.redio);
        holder.setText(R.id.name, item.getUserName());
        // The marker's selected state is read from the item's flag on each bind, so after the full
        // refresh every row shows the new choice.
        checkbox.setSelected(item.isSelect());



        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (litemClickListener!=null){
                    // Called before the flags change, so the listener still sees the previous
                    // selection in the list.
                    litemClickListener.onclick(layoutPosition);
                }


                for (GetSafetyOfficer_Bean.DataBean.SafetyListBean bean : list) {
                    bean.setSelect(false);
                }

                // Example: tapping row 2 of three items leaves the flags false, false, true.
                list.get(layoutPosition).setSelect(true);

                // A full refresh is needed because the previously selected row, which may be
                // anywhere in the list, must also redraw its marker.
                notifyDataSetChanged();

            }
        });

    }


}

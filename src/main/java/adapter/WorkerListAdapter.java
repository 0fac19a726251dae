/*
 * Binds worker rows (avatar, group user name, selection marker) with a single choice across the
 * list. A marker tap reports the bound position to the optional listener, then clears every item's
 * select flag, sets the tapped item's flag and redraws the whole list. The select flags live on
 * the beans in the list shared with the base adapter, so each bind reflects the latest tap.
 */
package adapter;

import android.content.Context;
import android.view.View;

import assistant.bean.response.GetTongZuBean;

import cn.gd95009.zhushou.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import widget.CircularImage;

public class WorkerListAdapter extends SuperAdapter<GetTongZuBean.DataBean.GroupUserListBean> {

    private final Context context;
    private final List<GetTongZuBean.DataBean.GroupUserListBean> list;

    public interface OnLitemClickListener{
        void onclick(int position);
    }


    /**
     * May be null; the click handler checks before calling it.
     */
    private OnLitemClickListener litemClickListener;

    public void setOnLitemClickListener(OnLitemClickListener listener) {
        this.litemClickListener = listener;
    }

    public WorkerListAdapter(Context context, List<GetTongZuBean.DataBean.GroupUserListBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
        this.list = items;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetTongZuBean.DataBean.GroupUserListBean item) {

        CircularImage avatar = (CircularImage) holder.findViewById(R.id.avatar);
        // The avatar drawable is used as both the loading placeholder and the image for a null
        // portrait.
        Glide.with(context).load(item.getPortrait())
                .apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar))
                .into(avatar);

        View checkbox = holder.findViewById(R.id.redio);
        holder.setText(R.id.name, item.getGroupUserName());
        // Selection is drawn only from the bean's flag, never from the view's own state.
        checkbox.setSelected(item.isSelect());



        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (litemClickListener!=null){
                    // Runs before the flags are reset, so the listener sees the old selection.
                    litemClickListener.onclick(layoutPosition);
                }


                for (GetTongZuBean.DataBean.GroupUserListBean bean : list) {
                    bean.setSelect(false);
                }

                // Example: with four workers, tapping row 0 yields true, false, false, false.
                list.get(layoutPosition).setSelect(true);

                // Every row is redrawn so the old selection's marker turns off.
                notifyDataSetChanged();

            }
        });

    }


}

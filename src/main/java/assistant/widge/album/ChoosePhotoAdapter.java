/*
 * Fills the picker grid: position 0 shows the camera icon and every other position loads the image
 * at that path. Each tile is sized to the activity's square tile width. The activity's live
 * selection is read to show a 1-based order number on chosen tiles.
 */
package assistant.widge.album;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.utils.ImageLoader;

import cn.gd95009.zhushou.R;

import java.util.List;

public class ChoosePhotoAdapter extends WaterBaseAdapter<String> {
    private ChoosePhotoActivity choosePhotoActivity;

    /**
     * The activity must be a ChoosePhotoActivity, or this cast fails; the tiles need its width and
     * its selection.
     */
    public ChoosePhotoAdapter(Activity activity, List<String> list) {
        super(activity, list);
        this.choosePhotoActivity = (ChoosePhotoActivity) activity;
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View view, Object o) {
        MineHolder holder = (MineHolder) o;
        holder.iv_pic = view.findViewById(R.id.iv_pic);
        holder.tv_number = view.findViewById(R.id.tv_number);
    }

    @Override
    protected void initHolderData(Object o, int position) {
        MineHolder holder = (MineHolder) o;
        if (position == 0) {
            holder.iv_pic.setImageResource(R.mipmap.ic_camera_album);
        } else {
            ImageLoader.getInstance().loadImage(activity, list.get(position), R.mipmap.default_error, holder.iv_pic);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();
        params.width = choosePhotoActivity.getPic_width();
        params.height = choosePhotoActivity.getPic_width();
        holder.iv_pic.setLayoutParams(params);
        holder.tv_number.setVisibility(View.GONE);
        // The badge is hidden first, then shown with the first matching index plus one. For
        // example, selection [B, A] labels A with 2. An empty selection leaves it hidden.
        for (int i = 0; i < choosePhotoActivity.getChoosePathList().size(); i++) {
            if (choosePhotoActivity.getChoosePathList().get(i).equals(list.get(position))) {
                holder.tv_number.setText((i + 1) + "");
                holder.tv_number.setVisibility(View.VISIBLE);
                break;
            }
            if (i == choosePhotoActivity.getChoosePathList().size() - 1) {
                holder.tv_number.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_choose_photo;
    }

    /**
     * The casts in initHolderWidge and initHolderData tie this holder to these two views.
     */
    private class MineHolder {
        public ImageView iv_pic;
        public TextView tv_number;

    }
}

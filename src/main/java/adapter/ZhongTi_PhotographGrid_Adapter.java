/*
 * Binds a grid of images where the add tile is an ordinary ImageItem in the list, marked by its
 * name, rather than an extra cell. Each cell either shows an add icon and reports taps to
 * OnAddPhoto, or loads the image path. Image cells report preview and delete taps with their
 * layout position to the PhotoGridListener passed in.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.gd95009.zhushou.R;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.ImageUtils;

import widget.SquareImageView;

public class ZhongTi_PhotographGrid_Adapter extends SuperAdapter<ImageItem> {

    private PhotoGridListener photoGridListener;

    public ZhongTi_PhotographGrid_Adapter(Context context, List<ImageItem> items, int layoutResId, PhotoGridListener photoGridListener) {
        super(context, items, layoutResId);
        this.photoGridListener = photoGridListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, ImageItem item) {
        SquareImageView child_img = (SquareImageView) holder.findViewById(R.id.child_img);
        ImageView child_delete = (ImageView) holder.findViewById(R.id.child_delete);
        // The emptiness check keeps a null name from reaching equals; only a name exactly equal to
        // "添加" marks the add tile.
        if (!TextUtils.isEmpty(item.name) && item.name.equals("添加")) {
            child_img.setImageResource(R.mipmap.ic_add_photo);
            // Hidden so an add cell has no delete button; the image branch sets it visible again
            // when a recycled view is reused.
            child_delete.setVisibility(View.GONE);
            child_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoGridListener.OnAddPhoto();
                }
            });
        } else {
            ImageUtils.loadImage(child_img, item.path);
            child_delete.setVisibility(View.VISIBLE);
            child_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position counts every item in the list, including the add
                    // placeholder when it comes earlier.
                    photoGridListener.OnPreviewPhoto(layoutPosition);
                }
            });
            child_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoGridListener.OnDeletePhoto((layoutPosition));
                }
            });
        }
    }

    public interface PhotoGridListener {

        void OnAddPhoto();

        void OnDeletePhoto(int position);

        void OnPreviewPhoto(int position);
    }
}

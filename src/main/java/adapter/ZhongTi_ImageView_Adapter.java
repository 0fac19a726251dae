/*
 * Shows a grid of images given as path strings, for viewing only. Each bind hides the layout's
 * delete button and passes the path to ImageUtils to load into the square image view.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.gd95009.zhushou.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.ImageUtils;

import widget.SquareImageView;

public class ZhongTi_ImageView_Adapter extends SuperAdapter<String> {


    public ZhongTi_ImageView_Adapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        final SquareImageView imageView = (SquareImageView) holder.findViewById(R.id.child_iv);
        final Button delete = (Button) holder.findViewById(R.id.child_delete);
        // Hidden on every bind so no row shows delete, recycled ones included.
        delete.setVisibility(View.GONE);
        final String path = item;
        ImageUtils.loadImage(imageView, path);

    }


}

/*
 * Backs a grid of picked images that can hold up to nine, adding a tappable add tile while there
 * is room. getCount and getView both test for fewer than nine images to decide whether the last
 * cell is that tile. Every tap goes to the PhotoGridListener given at construction. That listener
 * changes the list and must refresh the grid afterwards.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.gd95009.zhushou.R;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import utils.ImageUtils;

public class ZhongTi_PhotoGrid_Adapter extends BaseAdapter {
    private List<ImageItem> listUrls;
    private Context context;
    private PhotoGridListener photoGridListener;


    public ZhongTi_PhotoGrid_Adapter(Context context, List<ImageItem> listUrls, PhotoGridListener photoGridListener) {
        this.context = context;
        this.listUrls = listUrls;
        this.photoGridListener = photoGridListener;
    }

    @Override
    public int getCount() {
        // With 3 images this returns 4, and the extra cell at position 3 is the add tile; with 9
        // images it returns 9 and no add tile shows.
        return listUrls.size() < 9 ? listUrls.size() + 1 : listUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below the list size, so not for the add tile cell.
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.zhongti_item_photo_layout, null);
            holder.child_img = (ImageView) convertView.findViewById(R.id.child_img);
            holder.child_delete = (ImageView) convertView.findViewById(R.id.child_delete);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }
        // Same test as getCount: the cell one past the last image is the add tile.
        if (listUrls.size()<9 && position == listUrls.size()){
            holder.child_img.setImageResource(R.mipmap.addpic);
            holder.child_delete.setVisibility(View.GONE);
            // Listeners are set again on each bind because a recycled view may still carry the
            // previous cell's listener and position.
            holder.child_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoGridListener.OnAddPhoto();
                }
            });
        }else {
            ImageUtils.loadImage(holder.child_img,listUrls.get(position).path);
            holder.child_delete.setVisibility(View.VISIBLE);
            holder.child_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoGridListener.OnPreviewPhoto(position);
                }
            });
            holder.child_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoGridListener.OnDeletePhoto(position);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView child_img;
        ImageView child_delete;
    }

   public interface PhotoGridListener {

        void OnAddPhoto();

        void OnDeletePhoto(int position);

        void OnPreviewPhoto(int position);
    }
}

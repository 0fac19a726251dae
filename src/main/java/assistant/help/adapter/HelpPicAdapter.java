/*
 * Shows each string in the list as an image in its own row, loading it with the shared ImageLoader
 * instance and falling back to a default error picture. It follows the same holder pattern as the
 * other list adapters: create a holder, find its view, then bind data by position.
 */
package assistant.help.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import assistant.base.WaterBaseAdapter;
import assistant.utils.ImageLoader;

import cn.gd95009.zhushou.R;

import java.util.List;

/**
 * 我的-救援-救援完成/接警-图片-适配器
 */

public class HelpPicAdapter extends WaterBaseAdapter<String> {

    public HelpPicAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    @Override
    protected void initHolderWidge(View convertView, Object holder) {
        MineHolder mineHolder = (MineHolder) holder;
        mineHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
    }

    @Override
    protected void initHolderData(Object holder, int position) {
        MineHolder mineHolder = (MineHolder) holder;

        // Each list entry is passed as-is as the image source, and R.mipmap.default_error is given
        // as the fallback picture.
        ImageLoader.getInstance().loadImage(activity, list.get(position), R.mipmap.default_error, mineHolder.iv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_help_pic;
    }

    /**
     * Holds only the row's ImageView, found once in initHolderWidge.
     */
    private class MineHolder {
        public ImageView iv;
    }
}

/*
 * Binds a checklist with two row kinds chosen by the IMulItemViewType passed in. Type 0 is a
 * section header with an icon picked from its title, and type 1 is a question with two options.
 * The chosen option lives in each bean's select flag. Tapping an option sets that flag and redraws
 * the whole list, so the highlight follows the bean rather than the view.
 */
package adapter;

import android.content.Context;
import android.view.View;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_RecordOption_Bean;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_RecordOption_Adapter extends SuperAdapter<ZhongTi_RecordOption_Bean> {

    /**
     * Kept to read colour resources while binding.
     */
    private Context context;

    public ZhongTi_RecordOption_Adapter(Context context, List<ZhongTi_RecordOption_Bean> data, IMulItemViewType<ZhongTi_RecordOption_Bean> mulItemViewType) {
        super(context, data, mulItemViewType);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ZhongTi_RecordOption_Bean item) {
        switch (viewType) {
            case 1:
                holder.setText(R.id.question_text,item.getQuestion());
                // True means the first option (tv_normal) is chosen: it gets the blue 0xff407ce1
                // text and the select icon, while the second option gets gray text and unselect;
                // false mirrors this.
                if(item.isSelect()==true){
                    holder.setTextColor(R.id.tv_normal,0xff407ce1);
                    holder.setBackgroundResource(R.id.iv_img,R.mipmap.select);
                    holder.setTextColor(R.id.tv_unnormal,context.getResources().getColor(R.color.gray_dark));
                    holder.setBackgroundResource(R.id.iv_img1,R.mipmap.unselect);
                }else {
                    holder.setTextColor(R.id.tv_normal,context.getResources().getColor(R.color.gray_dark));
                    holder.setBackgroundResource(R.id.iv_img,R.mipmap.unselect);
                    holder.setTextColor(R.id.tv_unnormal,0xff407ce1);
                    holder.setBackgroundResource(R.id.iv_img1,R.mipmap.select);
                }
                holder.setOnClickListener(R.id.ll_normal,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    item.setSelect(true);
                    // notifyDataSetChanged rebinds every row, which reruns the colour branch above
                    // for this item.
                    notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.ll_unnormal,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(false);
                        notifyDataSetChanged();
                    }
                });
                break;

            case 0:
                holder.setText(R.id.title_text,item.getTitle());
                // Only these five titles get an icon; any other title leaves the header image as
                // it was.
                if (item.getTitle().equals("机房")) {
                    holder.setBackgroundResource(R.id.title_img,R.mipmap.jifang);
                }else if (item.getTitle().equals("轿顶")) {
                    holder.setBackgroundResource(R.id.title_img,R.mipmap.jiaoding);
                } else if (item.getTitle().equals("轿厢与门系统")) {
                    holder.setBackgroundResource(R.id.title_img,R.mipmap.jiaoxiang);
                } else if (item.getTitle().equals("底坑")) {
                    holder.setBackgroundResource(R.id.title_img,R.mipmap.dikeng);
                } else if (item.getTitle().equals("井道")) {
                    holder.setBackgroundResource(R.id.title_img,R.mipmap.jingdao);
                }
            // Type 0 falls through to here, which only ends the switch.
            default:
                break;
        }
    }
}

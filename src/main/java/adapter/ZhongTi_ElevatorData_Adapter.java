/*
 * Lists elevator brands grouped under the first letter of their pinyin. One brand at a time can
 * expand into a grid of its models fetched from the server. All rows share modellist and
 * currentPosition. Tapping the open brand collapses it; tapping another brand requests that
 * brand's models, and only a successful non-empty reply refills modellist, moves currentPosition
 * and refreshes. Each bind gives the row's nested list a new four-column model adapter over
 * modellist whenever it is non-empty, but only the row at currentPosition shows that section.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gd95009.zhushou.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.ArrayList;
import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_ElevatorBrand_SortBean;
import mvp.Model.ResponseBean.ZhongTi_ElevatorModel_BaseBean;
import mvp.Model.ResponseBean.ZhongTi_ElevatorModel_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.L;

/**
 * 电梯品牌下拉列表
 */

public class ZhongTi_ElevatorData_Adapter extends SuperAdapter<ZhongTi_ElevatorBrand_SortBean> {

    private Context context;
    /**
     * Same list reference given to the base adapter; read here to find the previous row's pinyin.
     */
    private List<ZhongTi_ElevatorBrand_SortBean> items;
    /**
     * -1 means no brand is expanded.
     */
    private int currentPosition = -1;                                       //当前条目
    /**
     * Holds the models of the most recently loaded brand; filled in place, so every nested adapter
     * built from it reads the same list.
     */
    private List<ZhongTi_ElevatorModel_Bean> modellist = new ArrayList<>();       //电梯型号
    private static final String TAG = "ZhongTi_ElevatorData_Adapter";

    public ZhongTi_ElevatorData_Adapter(Context context, List<ZhongTi_ElevatorBrand_SortBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, ZhongTi_ElevatorBrand_SortBean item) {
        String name = item.getBrandName();
        String icon = item.getBrandIcon();
        // Requires a non-null, non-empty pinyin; charAt(0) throws otherwise.
        String catalog = "" + item.getPinyin().charAt(0);
        final TextView tv_letter = (TextView) holder.findViewById(R.id.tv_letter);
        //获取首字母
        if (layoutPosition > 0) {
            // The header shows only where the letter changes. Example: pinyin "anli", "aolin",
            // "bolin" give rows with headers a, hidden, b.
            String lastcatalog = "" + items.get(layoutPosition - 1).getPinyin().charAt(0);
            if (catalog.equals(lastcatalog)) {
                //隐藏首字母选项
                tv_letter.setVisibility(View.GONE);
            } else {
                tv_letter.setVisibility(View.VISIBLE);
                tv_letter.setText(catalog);
            }
        } else {
            // The first row always shows its letter.
            tv_letter.setVisibility(View.VISIBLE);
            tv_letter.setText(catalog);
        }
        holder.setText(R.id.tv_name, name);
        //设置品牌图标
        CircleImageView iv_elecatorimg = (CircleImageView) holder.findViewById(R.id.elevator_img);
        // A null or empty icon uses the profile image; otherwise white shows while loading and on
        // a load error.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(iv_elecatorimg.getContext())
                    .load(icon)
                    .apply(new RequestOptions()
                            .placeholder(new ColorDrawable(Color.WHITE))
                            .error(new ColorDrawable(Color.WHITE))
                            .fallback(new ColorDrawable(Color.RED)))
                    .into(iv_elecatorimg);
        } else {
            iv_elecatorimg.setImageResource(R.mipmap.profile);
        }
        //设置RecyclerView详细的适配器
        if (modellist != null && modellist.size() > 0) {
            // Rebuilt on every bind, including rows that stay collapsed, because the section's
            // visibility is decided separately below.
            RecyclerView model_RecyclerView = (RecyclerView) holder.findViewById(R.id.elevator_model_recyclerview);
            model_RecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            model_RecyclerView.setAdapter(new ZhongTi_ElevatorModel_Adapter(context, modellist, R.layout.zhongti_item_elevator_model_layout));
        }
        // Example: currentPosition 3 with five loaded models shows the grid only in row 3; all
        // rows hide it when currentPosition is -1 or modellist is empty.
        if (currentPosition == layoutPosition &&
                modellist != null && modellist.size() > 0)
            holder.setVisibility(R.id.elevator_model_parent, View.VISIBLE);
        else
            holder.setVisibility(R.id.elevator_model_parent, View.GONE);

        holder.setOnClickListener(R.id.brand_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-open brand resets the position and redraws to collapse it.
                if (currentPosition == layoutPosition) {
                    currentPosition = -1;
                    notifyDataSetChanged();
                } else {
                    // The position moves only with a non-empty response, which refills the list
                    // and refreshes; an empty or failed response leaves the open brand as it is.
                    RequestParam param = new RequestParam();
                    // The tapped row's brand id is the only request parameter.
                    param.addParameter("brandId", item.getBrandId());
                    HttpUtils.getInstance(context).getRequest(HttpUrlPath.URL_GET_ELEVATOR_MODEL, param,
                            new OnResultObjectCallBack<ZhongTi_ElevatorModel_BaseBean>(context) {
                                @Override
                                public void onSuccess(boolean success, int code, String msg, Object response, ZhongTi_ElevatorModel_BaseBean data) {
                                    if (success && data != null) {
                                        List<ZhongTi_ElevatorModel_Bean> list = data.getModellist();
                                        // Logs the returned count, 0 when the list is null.
                                        L.e("aaaaaa", "aaaaaaa" + (list == null ? 0 : list.size()));
                                        if (list != null && list.size() > 0) {
                                            // Cleared and refilled rather than reassigned, so
                                            // nested adapters already holding modellist see the
                                            // new models.
                                            modellist.clear();
                                            for (ZhongTi_ElevatorModel_Bean bean : list) {
                                                Log.v(TAG, new Gson().toJson(bean));
                                                modellist.add(bean);
                                            }
                                            // Set only after the models are in place, so the
                                            // refresh that follows shows the grid for this row.
                                            currentPosition = layoutPosition;
                                            notifyDataSetChanged();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Object response, Exception e) {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            });

                }

            }
        });
    }

}

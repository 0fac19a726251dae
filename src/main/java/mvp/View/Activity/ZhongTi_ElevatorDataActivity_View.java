/*
 * Lists elevator brands supplied by the presenter. A letter index bar jumps the list to the first
 * brand whose pinyin starts with the touched letter and shows that letter briefly in an overlay.
 * initView finds the views, and init sets a linear layout manager and requests the brands.
 * setElevatorBrandList stores the list that the index-bar listener searches, and creates or
 * refreshes the adapter.
 */
package mvp.View.Activity;

import adapter.ZhongTi_ElevatorData_Adapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import customView.QuickIndexBar;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_ElevatorDataActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorBrand_SortBean;
import mvp.Presenter.Activity.ZhongTi_ElevatorDataActivity_Presenter;

import utils.L;

/**
 * 电梯资料
 */
@Route(path = "/ARouterHttp/zhongti/ElevatorDataActivity")
public class ZhongTi_ElevatorDataActivity_View extends BaseActivity<ZhongTi_ElevatorDataActivity_Contract.View, ZhongTi_ElevatorDataActivity_Presenter> implements ZhongTi_ElevatorDataActivity_Contract.View {

    //元素
    private RecyclerView elevator_recyclerview;
    private QuickIndexBar retrieval_bar;
    private TextView currentindex;

    //数据
    private List<ZhongTi_ElevatorBrand_SortBean> elevatorBrandSortBeanList;
    private ZhongTi_ElevatorData_Adapter elevatorDataAdapter;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. It is used
     * only to hide the overlay letter.
     */
    private Handler handler = new Handler() {
    };

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_elevator_data_layout;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initView() {
        elevator_recyclerview = findViewById(R.id.elevator_recyclerview);
        retrieval_bar = findViewById(R.id.retrieval_bar);
        currentindex = findViewById(R.id.currentindex);
    }

    @Override
    protected void init() {
        elevator_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.requestElevatorBrand();
    }

    @Override
    protected void onClickListener() {
        //点击字母索引栏后的监听
        retrieval_bar.setonTouchListener(new QuickIndexBar.onTouchListener() {
            @Override
            public void onTouchLetter(String indexStr) {
                L.e("tag", indexStr);
                //显示字母
                currentindex.setText(indexStr);
                currentindex.setVisibility(View.VISIBLE);
                // Pending hides are dropped before a new one is posted, so rapid touches keep the
                // letter visible until 1.5 s after the last touch.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentindex.setVisibility(View.INVISIBLE);
                    }
                }, 1500);

                //寻找当前字母所在项
                if (elevatorBrandSortBeanList == null) {
                    // Touches before any data arrives only flash the letter.
                    return;
                }
                for (int i = 0; i < elevatorBrandSortBeanList.size(); i++) {
                    //获取每一个对象
                    ZhongTi_ElevatorBrand_SortBean elevatorBrandSortBean = elevatorBrandSortBeanList.get(i);
                    //获取到拼音首字母和传递过来的字母对比
                    char pinyin = elevatorBrandSortBean.getPinyin().charAt(0);
                    if (("" + pinyin).equals(indexStr)) {
                        //找到了首字母一样的item,列表滚动到该字母的第一个条目
                        LinearLayoutManager layoutManager = (LinearLayoutManager) elevator_recyclerview.getLayoutManager();
                        // Offset 0 pins the matched item to the top of the list, rather than just
                        // bringing it on screen.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        // Stopping at the first match lands on the start of that letter's group.
                        // If no brand matches, the list stays where it is.
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initActionBar() {
        setActionBar("电梯资料", R.color.text_typeface_1, com.just.agentweb.R.color.white, true, true);
        // The title typeface is read from assets on each action bar setup, the same font file the
        // checkcode screen uses.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(typeface);
    }

    @Override
    public ZhongTi_ElevatorDataActivity_Presenter initPresenter() {
        return new ZhongTi_ElevatorDataActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 获取电梯品牌数据
     *
     * @param elevatorBrandSortBeans
     */
    @Override
    public void setElevatorBrandList(List<ZhongTi_ElevatorBrand_SortBean> elevatorBrandSortBeans) {
        // A null list is ignored and the previous data is kept. An empty list is accepted and
        // clears the display.
        if (elevatorBrandSortBeans == null) {
            return;
        }
        elevatorBrandSortBeanList = elevatorBrandSortBeans;
        // The first delivery creates and attaches the adapter. Later deliveries reuse it with
        // setData and a full notifyDataSetChanged.
        if (elevatorDataAdapter == null) {
            elevatorDataAdapter = new ZhongTi_ElevatorData_Adapter(mContext, elevatorBrandSortBeans, R.layout.zhongti_item_elevator_data_layout);
            elevator_recyclerview.setAdapter(elevatorDataAdapter);
        } else {
            elevatorDataAdapter.setData(elevatorBrandSortBeans);
            elevatorDataAdapter.notifyDataSetChanged();
        }
    }
}

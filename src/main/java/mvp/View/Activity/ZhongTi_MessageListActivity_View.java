/*
 * Shows a paged list of notification messages inside a pull-to-refresh layout. Refresh sets the
 * presenter's page to 1 and load-more raises it by one. Both then request messages with a filter
 * taken from the stored "isMaitainWorker" flag: an empty string when it is true, "2" otherwise.
 * Results arrive in setMessageList, where the same page number decides which animation to close
 * and whether rows replace or extend the adapter data.
 */
package mvp.View.Activity;

import adapter.ZhongTi_MessageList_Adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import mvp.Contract.Activity.ZhongTi_MessageListActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_Message_Bean;
import mvp.Presenter.Activity.ZhongTi_MessageListActivity_Presenter;

import utils.AppUtils;
import utils.SharedPreferencesHelper;

@Route(path = "/ARouterHttp/zhongti/MessageListActivity",extras = 1)
public class ZhongTi_MessageListActivity_View extends BaseActivity<ZhongTi_MessageListActivity_Contract.View, ZhongTi_MessageListActivity_Presenter> implements ZhongTi_MessageListActivity_Contract.View {
    /**
     * Hosts both the pull-down refresh header and the load-more footer, so each must be closed
     * separately when results arrive.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler_view;
    private ZhongTi_MessageList_Adapter messageListAdapter;
    /**
     * Image shown instead of the list only when the first page comes back empty.
     */
    private ImageView empty_layout;
    private String accessToken;

    /**
     * Opened on the "SharedPreferences_User" store in init; the refresh and load-more listeners
     * read the flag again on every request.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;


    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        empty_layout = (ImageView) findViewById(R.id.empty_layout);
    }

    @Override
    protected void init() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // autoRefresh plays the refresh header and fires the refresh listener, which resets the
        // page to 1 before requesting.
        smartRefreshLayout.autoRefresh();

        sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "SharedPreferences_User");
        // The flag defaults to false when never stored, so the "2" filter is the default request.
        Boolean isMaintain = (Boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false);

        if (isMaintain){
            mPresenter.requestMessageList("");
        }else {
            mPresenter.requestMessageList("2");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1 through the refresh listener.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onClickListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page must be reset before the request so setMessageList replaces the rows
                // and closes the refresh header rather than the footer.
                mPresenter.setCurrentPage(1);
                Boolean isMaintain = (Boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false);

                if (isMaintain){
                    mPresenter.requestMessageList("");
                }else {
                    mPresenter.requestMessageList("2");
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, this sets page 2; its rows are then appended
                // and the load-more footer is closed.
                mPresenter.setCurrentPage(mPresenter.getCurrentPage() + 1);

                Boolean isMaintain = (Boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false);

                if (isMaintain){
                    mPresenter.requestMessageList("");
                }else {
                    mPresenter.requestMessageList("2");
                }
            }
        });
    }

    @Override
    protected void initActionBar() {
        setActionBar("通知提醒", R.color.text_typeface_1, R.color.white, true, true);

        Typeface mtf=Typeface.createFromAsset(mContext.getAssets(),"fonts/type1.TTF");
        toolbar_title.setTypeface(mtf);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_messagelist_layout;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    public ZhongTi_MessageListActivity_Presenter initPresenter() {
        return new ZhongTi_MessageListActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        // The toolbar's left icon goes to the home screen and closes this list.
        if (v.getId() == R.id.toolbar_img_left) {
            Bundle bundle = new Bundle();
            bundle.putInt("isForm", 1);
            AppUtils.toHome(this,null);
            finish();
        }
    }

    /**
     * 设置Adapter列表数据
     *
     * @param messageList
     */
    @Override
    public void setMessageList(List<ZhongTi_Message_Bean> messageList) {

        // Closing the animation first means a null or empty result still stops the spinner.
        CloseSmartRefresh();

        if (messageList != null && messageList.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);

            // The first non-empty result creates and attaches the adapter; later results reuse it.
            if (messageListAdapter == null) {
                messageListAdapter = new ZhongTi_MessageList_Adapter(this, messageList, R.layout.zhongti_item_message_layout);
                recycler_view.setAdapter(messageListAdapter);
            } else {
                // Page 1 (refresh or first load) swaps in the whole list; any higher page appends.
                if (mPresenter.getCurrentPage() == 1) {
                    messageListAdapter.setData(messageList);
                    messageListAdapter.notifyDataSetHasChanged();
                } else messageListAdapter.addAll(messageList);

            }
        } else {
            // An empty later page leaves the rows already shown untouched; only an empty first
            // page switches to the empty image.
            if (mPresenter.getCurrentPage() == 1){
                empty_layout.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        }
    }

    private void CloseSmartRefresh() {
        // Page 1 means the request came from a refresh, so the header is closed; any other page
        // closes the load-more footer.
        if (mPresenter.getCurrentPage() == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }
}

/*
 * Shows a paged list of notification messages that the user pulls to refresh or scrolls to load
 * more. initWidget wires the views, reads the access token and worker flag from shared
 * preferences, and hands listMessage to the adapter. initData starts an automatic refresh, and
 * both refresh and load-more go through requestWeb. The response callback merges the rows into the
 * shared list, marks which rows show a time header, and restores the page counter when a request
 * fails. The adapter reads the same list, so it must be changed only before notifyDataSetChanged.
 */
package assistant.message.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.MessageBean;
import assistant.bean.response.MessageListEntity;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.message.adapter.MessageListAdapter;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import com.just.agentweb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

/**
 * 通知提醒
 */
public class MessageListActivity extends WaterBaseActivity implements View.OnClickListener{
    private RelativeLayout rl_back;
    private RelativeLayout rl_right;
    private TextView tv_title;
    private ListView listView;
    private MessageListAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page number of the request in flight. Load-more raises it before requesting and
     * refresh resets it to 1, so while a response is handled it still names the page that was
     * asked for.
     */
    private int page = 1;//页数
    /**
     * Page number saved by a refresh so that a failed refresh can put it back. 0 means there is
     * nothing to restore, and every successful response resets it to 0.
     */
    private int prePage;
    /**
     * Page size the server is assumed to use: a page with fewer rows than this is taken to be the
     * last one.
     */
    private final int MAX_PAGE = 15;
    private String accessToken;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * The same list instance is given to MessageListAdapter, so requestWeb edits it in place
     * instead of replacing it.
     */
    private List<MessageListEntity> listMessage;
    /**
     * Decides the message type sent with each request, as chosen in requestWeb.
     */
    private boolean isWorker;

    @Override
    protected int getContentLayoutId() {
        return cn.gd95009.zhushou.R.layout.activity_message_list;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        StatusBarUtil.setLightMode(this);
        tv_title = (TextView) findViewById(cn.gd95009.zhushou.R.id.tv_title);
        rl_back = (RelativeLayout) findViewById(cn.gd95009.zhushou.R.id.rl_back);
        rl_right = (RelativeLayout) findViewById(cn.gd95009.zhushou.R.id.rl_right);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(cn.gd95009.zhushou.R.id.smartRefreshLayout);
        listView = (ListView) findViewById(cn.gd95009.zhushou.R.id.listView);

        rl_back.setOnClickListener(this);
        tv_title.setText("通知提醒");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);
        rl_right.setVisibility(View.GONE);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // If the refresh happens while on page 3, prePage becomes 3. A failed refresh
                // restores page 3, so the next load-more asks for page 4 of what is already shown.
                prePage = page;
                page = 1;
                refreshlayout.setEnableLoadMore(true); //因为加载不到底也要把加载更多设置为可用
                requestWeb();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this request fails and prePage is 0, the callbacks undo the increment, so a
                // failed load from page 3 to 4 leaves page at 3.
                page++;
                requestWeb();
            }
        });

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
        // Read as a boolean with default false, so a missing key is treated as not a worker.
        isWorker = (boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false);
        listMessage = new ArrayList<>();
        mAdapter = new MessageListAdapter(this,listMessage);
        listView.setAdapter(mAdapter);

    }
    @Override
    protected void initData() {
        // Calling autoRefresh fires the OnRefreshListener above, so the first load follows the
        // same path as a manual pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == cn.gd95009.zhushou.R.id.rl_back){
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    /**
     * 请求网络数据
     */
    private void requestWeb(){
        List <String> params = new ArrayList<>();
        params.add("spage");
        params.add("status");
        // A worker sends an empty type; any other user sends "2".
        String messageType = isWorker ? "" : "2" ;
        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                final String jsonInfo = RequestWebInfo.jsonInfo;
                // This has to run before any rollback of page, because stopLoad picks
                // finishRefresh or finishLoadMore from page. For example, a failed refresh that
                // had already restored page 3 would end the wrong indicator.
                stopLoad();
                MessageBean messageBean = (MessageBean) responseObj;
                // "1" means success, "2" sends the user to the home screen, and any other code
                // shows the server's reason and rolls the page back.
                if (messageBean.getResultCode().equals("1")) {
                    prePage = 0;
                    // On a refresh the old rows are dropped here, even when the new page turns out
                    // to be empty, so the adapter then shows an empty list.
                    if (page == 1) {
                        listMessage.clear();
                    }
                    List<MessageListEntity> messageList = messageBean.getData().getMessageList();
                    if (!NullUtil.isListEmpty(messageList)) {
                        //保存数据
                        if (messageList.size() < MAX_PAGE) {
                            //不足15条 没有下一页
                            if (page > 1) {
                                ToastUtils.showToast(MessageListActivity.this, "已经加载到底了");
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        listMessage.addAll(messageBean.getData().getMessageList());
                        //根据时间来
                        for(int i =0;i<listMessage.size();i++){
                            if(i == 0){
                               listMessage.get(i).setShowTime(true);
                            }else {
                                if(listMessage.get(i).getCreateTime().equals(listMessage.get(i-1).getCreateTime())){
                                    listMessage.get(i).setShowTime(false);
                                }else {
                                    listMessage.get(i).setShowTime(true);
                                }
                            }

                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page ends paging. An empty first page only redraws the
                        // list that was cleared above.
                        if (page > 1) {
                            ToastUtils.showToast(MessageListActivity.this, "已经加载到底了");
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else if (page == 1) {
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                } else if (messageBean.getResultCode().equals("2")) {
                    AppUtils.toHome(MessageListActivity.this,1);
                } else {
                    ToastUtils.showToast(MessageListActivity.this, messageBean.getReason());
                    // Same rollback as onFailure: a refresh restores the page it replaced, and a
                    // load-more steps back one page.
                    if (prePage != 0) {
                        page = prePage;
                        prePage = 0;
                    } else {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showToast(MessageListActivity.this, "请检查您的网络");
                stopLoad();
                if (prePage != 0) {
                    page = prePage;
                    prePage = 0;
                } else {
                    page--;
                }
            }
        });


        requestWebInfo.requestWeb(HttpUrlPath.URL_USER_MESSAGE_LIST, accessToken, MessageBean.class, params, "" + page, messageType);
    }

    /**
     * Ends whichever indicator started the request. Page 1 only comes from a refresh, and any
     * higher page comes from load-more.
     */
    private void stopLoad(){
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
    }

}

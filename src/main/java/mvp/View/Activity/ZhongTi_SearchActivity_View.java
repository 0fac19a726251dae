/*
 * Searches administrative units by keyword and returns the chosen unit to the caller. The keyword
 * from search_edit goes to the presenter's requesKeyWord along with the stored accessToken, sent
 * either by the keyboard's search action or by the search button. The results arrive in
 * setKeyList, which swaps the list for an empty-state image when nothing matched. Tapping a row
 * finishes with RESULT_OK and the unit's name and id.
 */
package mvp.View.Activity;

import adapter.ZhongTi_SearchWord_Adapter;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_SearchActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_KeyWord_Bean;
import mvp.Presenter.Activity.ZhongTi_SearchActivity_Presenter;

import org.byteam.superadapter.OnItemClickListener;

import utils.KeyboardUtils;
import utils.SharedPreferencesHelper;

@Route(path = "/ARouterHttp/zhongti/SearchActivity")
public class ZhongTi_SearchActivity_View extends BaseActivity<ZhongTi_SearchActivity_Contract.View, ZhongTi_SearchActivity_Presenter>
        implements ZhongTi_SearchActivity_Contract.View {

    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.search_rv)
    RecyclerView search_rv;
    @BindView(R.id.notask_img)
    ImageView notask_img;
    /**
     * Read once in init from SharedPreferences_User. It is an empty string when no token is
     * stored.
     */
    private String accessToken;
    /**
     * Replaced as a whole by setKeyList. The click handler reads this field, so row positions
     * always refer to the latest list.
     */
    private List<ZhongTi_KeyWord_Bean> beanList = new ArrayList<>();
    private ZhongTi_SearchWord_Adapter adapter;
    private String keyWord;

    @Override
    protected boolean isActionBar() {
        return false;
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected void init() {
        try {
            // 这样就将状态栏文字颜色改为暗色
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        accessToken = (String) new SharedPreferencesHelper(mContext, "SharedPreferences_User")
                .getSharedPreference("accessToken", "");
        search_rv.setLayoutManager(new LinearLayoutManager(ZhongTi_SearchActivity_View.this));
        // The adapter starts with the empty list and gets results only through setData in
        // setKeyList.
        adapter = new ZhongTi_SearchWord_Adapter(ZhongTi_SearchActivity_View.this, beanList, R.layout.zhongti_keyword_item);
        search_rv.setAdapter(adapter);
    }

    @Override
    protected void onClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                ZhongTi_KeyWord_Bean bean = beanList.get(position);
                if (bean != null) {
                    // The caller receives the unit under "comapnyName" and "adminUnitId" with
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("comapnyName", bean.getAdminUnitName());
                    intent.putExtra("adminUnitId", bean.getAdminUnitId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; other actions return false so the default
                // handling runs. This path ignores an empty keyword, hides the keyboard, and does
                // not trim the text.
                if (actionId == 3) {
                    keyWord = search_edit.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        return true;
                    }
                    //隐藏软键盘
                    KeyboardUtils.hideKeyboard(search_rv);
                    // The adapter gets the keyword before the results arrive.
                    adapter.changeText(keyWord);
                    mPresenter.requesKeyWord(accessToken, keyWord);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.search_back})
    public void back() {
        finish();
    }


    @OnClick(R.id.search_btn)
    public void subMit() {
        keyWord = search_edit.getText().toString().trim();
        // Unlike the keyboard path, the button trims the text, sends the request even when it is
        // empty, and does not hide the keyboard.
        adapter.changeText(keyWord);
        mPresenter.requesKeyWord(accessToken, keyWord);
    }

    @Override
    public ZhongTi_SearchActivity_Presenter initPresenter() {
        return new ZhongTi_SearchActivity_Presenter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void setKeyList(List<ZhongTi_KeyWord_Bean> list) {
        this.beanList = list;
        // An empty result hides the list and shows notask_img without updating the adapter, so the
        // previous rows stay in it while hidden. Otherwise the new list goes to the adapter and is
        // redrawn.
        if (this.beanList.size() == 0) {
            search_rv.setVisibility(View.GONE);
            notask_img.setVisibility(View.VISIBLE);
        } else {
            notask_img.setVisibility(View.GONE);
            search_rv.setVisibility(View.VISIBLE);
            adapter.setData(beanList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_search_view;
    }

    @Override
    protected void initView() {

    }
}

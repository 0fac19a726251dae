/*
 * Shows one lift's records as a three-page pager with a text tab for each page. getBundleValue
 * reads "elevatorId" and asks the presenter for the lift's data. The presenter's setLiftBasic
 * callback builds the three child pages from that one bean and sets the adapter. Tab selection and
 * pager position are kept in step both ways: onClick moves the pager and onPageSelected updates
 * the tabs. Only one tab is selected after either path.
 */
package mvp.View.Fragment;

import adapter.DianTiDangAnAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import cn.gd95009.zhushou.R;

import java.util.ArrayList;
import java.util.List;

import mvp.Contract.Fragment.DianTiDangAn_Contract;
import mvp.Model.ResponseBean.ZhongTi_LiftFile_Bean;
import mvp.Presenter.Fragment.DianTiDangAn_Presenter;

import utils.SharedPreferencesHelper;

/*
 * 中梯电梯档案
 */
public class ZhongTi_LiftBasicFragment_View extends BaseFragment<DianTiDangAn_Contract.View,DianTiDangAn_Presenter> implements DianTiDangAn_Contract.View, ViewPager.OnPageChangeListener {
    /**
     * Read from "SharedPreferences_User" in getBundleValue, only when arguments are present.
     */
    private String accessToken;
    private TextView diantiXinXi;
    private TextView diantiZiLiso;
    private TextView sheBeiCanShu;
    /**
     * Taken from the "elevatorId" argument and sent with the token in the single info request.
     */
    private String elevatorid;

    private ViewPager viewPager;
    /**
     * The two lists run in parallel: the title at index i labels fragment i for the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public static ZhongTi_LiftBasicFragment_View newInstance() {
        return new ZhongTi_LiftBasicFragment_View();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zhongti_frag_liftbasic,null);
    }

    @Override
    protected void initView(View view) {
        diantiXinXi = view.findViewById(R.id.dianti_xinxi);
        diantiZiLiso = view.findViewById(R.id.dianti_ziliao);
        sheBeiCanShu = view.findViewById(R.id.shebei_canshu);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // This order must match the fragments added in setLiftBasic and the positions 0, 1 and 2
        // used in onClick and onPageSelected.
        titles.add("电梯信息");
        titles.add("电梯资料");
        titles.add("设备参数");
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar(R.color.transparent,true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void getBundleValue(Bundle args) {
        super.getBundleValue(args);
        // With null arguments no request is sent, setLiftBasic is never called and the pager stays
        // without an adapter.
        if(args!=null)

        {
            accessToken = (String) new SharedPreferencesHelper(mContext,"SharedPreferences_User").getSharedPreference("accessToken","");
            elevatorid = args.getString("elevatorId");
            // The request is made here because init is empty.
            mPresenter.requestLiftInfo(accessToken,elevatorid);
        }

    }

    @Override
    protected void onClickListener() {
        // The fragment itself handles both tab clicks and page changes.
        diantiXinXi.setOnClickListener(this);
        diantiZiLiso.setOnClickListener(this);
        sheBeiCanShu.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public DianTiDangAn_Presenter initPresenter() {
        return new DianTiDangAn_Presenter();
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem also fires onPageSelected when the page changes, which sets the same tab
        // state again.
        switch (v.getId()){
            case R.id.dianti_xinxi:
                viewPager.setCurrentItem(0);
                diantiXinXi.setSelected(true);
                diantiZiLiso.setSelected(false);
                sheBeiCanShu.setSelected(false);
                break;
            case R.id.dianti_ziliao:
                viewPager.setCurrentItem(1);
                diantiXinXi.setSelected(false);
                diantiZiLiso.setSelected(true);
                sheBeiCanShu.setSelected(false);
                break;
            case R.id.shebei_canshu:
                viewPager.setCurrentItem(2);
                diantiXinXi.setSelected(false);
                diantiZiLiso.setSelected(false);
                sheBeiCanShu.setSelected(true);
                break;
        }
    }


    @Override
    public void setLiftBasic(ZhongTi_LiftFile_Bean liftBasicInfo) {
        // All three pages get the same bean and an empty second argument.
        fragments.add(DianTiXinxiFragment.newInstance(liftBasicInfo,""));
        fragments.add(DianTiZiLiaoFragment.newInstance(liftBasicInfo,""));
        fragments.add(SheBeiCanShuFragment.newInstance(liftBasicInfo,""));
        // The child fragment manager is used because the pages live inside this fragment.
        DianTiDangAnAdapter tiDangAnAdapter = new DianTiDangAnAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(tiDangAnAdapter);
        // A new adapter starts at item 0, so the first tab is marked selected.
        diantiXinXi.setSelected(true);
        diantiZiLiso.setSelected(false);
        sheBeiCanShu.setSelected(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 leave the tab selection unchanged.
        if(position==0){
            diantiXinXi.setSelected(true);
            diantiZiLiso.setSelected(false);
            sheBeiCanShu.setSelected(false);
        }else if(position==1){
            diantiXinXi.setSelected(false);
            diantiZiLiso.setSelected(true);
            sheBeiCanShu.setSelected(false);
        }else if(position==2){
            diantiXinXi.setSelected(false);
            diantiZiLiso.setSelected(false);
            sheBeiCanShu.setSelected(true);
        }
    }

    /**
     * The page listener interface requires this method and onPageScrolled; neither does anything
     * here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

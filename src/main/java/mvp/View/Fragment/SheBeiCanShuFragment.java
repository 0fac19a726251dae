/*
 * Shows six text values from a ZhongTi_LiftFile_Bean passed in through the fragment arguments.
 * newInstance stores the bean and onCreate restores it. inflateView binds the six TextViews and
 * fills each one through StringUtils.checkEmpty, and onDestroyView releases the bindings. The text
 * is set once, at inflation; setLiftBasic and the other hooks are empty, so later data does not
 * update these views.
 */
package mvp.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gd95009.zhushou.R;

import mvp.Contract.Fragment.DianTiDangAn_Contract;
import mvp.Model.ResponseBean.ZhongTi_LiftFile_Bean;
import mvp.Presenter.Fragment.DianTiDangAn_Presenter;

import utils.StringUtils;

public class SheBeiCanShuFragment extends BaseFragment<DianTiDangAn_Contract.View, DianTiDangAn_Presenter> implements DianTiDangAn_Contract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.diantileixing)
    TextView diantileixing;
    @BindView(R.id.tuodongfangshi)
    TextView tuodongfangshi;
    @BindView(R.id.erjileixing)
    TextView erjileixing;
    @BindView(R.id.zaizhongliang)
    TextView zaizhongliang;
    @BindView(R.id.edingsudu)
    TextView edingsudu;
    @BindView(R.id.jiceng)
    TextView jiceng;
    /**
     * Must be non-null by the time inflateView runs, which calls its getters without a check;
     * creating the fragment through newInstance with a bean ensures that.
     */
    private ZhongTi_LiftFile_Bean mParam1;
    private String mParam2;
    /**
     * Created in inflateView and consumed in onDestroyView; unbinding twice throws.
     */
    private Unbinder unbinder;

    public SheBeiCanShuFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SheBeiCanShuFragment.
     */
    public static SheBeiCanShuFragment newInstance(ZhongTi_LiftFile_Bean param1, String param2) {
        // The bean travels in the arguments Bundle, so the system can re-create the fragment with
        // the same data through the no-argument constructor.
        SheBeiCanShuFragment fragment = new SheBeiCanShuFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (ZhongTi_LiftFile_Bean) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_she_bei_can_shu, container, false);
        // Binding must come before the setText calls; until it runs, the TextView fields are null.
        unbinder = ButterKnife.bind(this, view);
        // Each getter result passes through StringUtils.checkEmpty before display; what it shows
        // for an empty value is decided there.
        diantileixing.setText(StringUtils.checkEmpty(mParam1.getElevatorTypeLevelOne()));
        tuodongfangshi.setText(StringUtils.checkEmpty(mParam1.getDraggingMode()));
        erjileixing.setText(StringUtils.checkEmpty(mParam1.getElevatorType()));
        zaizhongliang.setText(StringUtils.checkEmpty(mParam1.getReted_load()));
        edingsudu.setText(StringUtils.checkEmpty(mParam1.getReted_speed()));
        jiceng.setText(StringUtils.checkEmpty(mParam1.getOffsets()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // super runs first, then unbind nulls the six TextView fields; nothing here reads them
        // after this point.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void onClickListener() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * BaseFragment calls this to get its presenter. Because setLiftBasic is empty, nothing the
     * presenter delivers changes this screen.
     */
    @Override
    public DianTiDangAn_Presenter initPresenter() {
        return new DianTiDangAn_Presenter();
    }

    @Override
    public void setLiftBasic(ZhongTi_LiftFile_Bean bean) {

    }
}

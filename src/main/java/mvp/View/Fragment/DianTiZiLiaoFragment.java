/*
 * Shows four images whose URLs come from a ZhongTi_LiftFile_Bean passed in through the fragment
 * arguments. Tapping an image opens ImageDetialActivity with that image's URL. newInstance packs
 * the bean, onCreate reads it back, inflateView binds the views, starts the Glide loads and sets
 * the click handlers, and onDestroyView unbinds. The presenter callbacks and BaseFragment hooks
 * here are empty, so the display depends only on the arguments.
 */
package mvp.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gd95009.zhushou.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mvp.Contract.Fragment.DianTiDangAn_Contract;
import mvp.Model.ResponseBean.ZhongTi_LiftFile_Bean;
import mvp.Presenter.Fragment.DianTiDangAn_Presenter;
import mvp.View.Activity.ImageDetialActivity;

public class DianTiZiLiaoFragment extends BaseFragment<DianTiDangAn_Contract.View, DianTiDangAn_Presenter> implements DianTiDangAn_Contract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in inflateView and released in onDestroyView; it is valid only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.hegebaogao)
    ImageView hegebaogao;
    @BindView(R.id.hegebaogao_group)
    LinearLayout hegebaogaoGroup;
    @BindView(R.id.dengjibiao)
    ImageView dengjibiao;
    @BindView(R.id.dengjibiao_group)
    LinearLayout dengjibiaoGroup;
    @BindView(R.id.dengjizheng)
    ImageView dengjizheng;
    @BindView(R.id.shiyongbiaozhi)
    ImageView shiyongbiaozhi;
    /**
     * Restored in onCreate. inflateView calls its getters without a null check, so the fragment
     * must be created through newInstance with a non-null bean.
     */
    private ZhongTi_LiftFile_Bean mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, so all input has to
     * travel in the arguments Bundle.
     */
    public DianTiZiLiaoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DianTiZiLiaoFragment.
     */
    public static DianTiZiLiaoFragment newInstance(ZhongTi_LiftFile_Bean param1, String param2) {
        // The bean is stored as a Serializable in the arguments, so it is still there when the
        // system re-creates the fragment.
        DianTiZiLiaoFragment fragment = new DianTiZiLiaoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the empty constructor was used directly; in that case
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = (ZhongTi_LiftFile_Bean) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means the container supplies only layout parameters; the caller attaches
        // the returned view.
        View view = inflater.inflate(R.layout.fragment_dian_ti_zi_liao, container, false);
        unbinder = ButterKnife.bind(this, view);
        // One option set is shared by all four loads. The same default icon shows while a load is
        // running, when the URL is null (fallback), and when the load fails (error).
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_error_default)
                .fallback(R.mipmap.icon_error_default)
                .error(R.mipmap.icon_error_default);
        // Glide.with(this) ties each request to this fragment's lifecycle, so loads pause or are
        // cleared as the fragment stops or is destroyed.
        Glide.with(this).load(mParam1.getSpecialEquipmentMark())
                .apply(requestOptions)
                .into(hegebaogao);
        Glide.with(this).load(mParam1.getSpecialEquipmentForm())
                .apply(requestOptions)
                .into(dengjibiao);
        Glide.with(this).load(mParam1.getSpecialEquipmentCertificate())
                .apply(requestOptions)
                .into(dengjizheng);
        Glide.with(this).load(mParam1.getSpecialEquipmentMark())
                .apply(requestOptions)
                .into(shiyongbiaozhi);

        // Each handler calls the getter again at tap time, so it sends the bean's current URL
        // under the "url" extra. Each handler uses the same getter as the load into its own view.
        hegebaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ImageDetialActivity.class).putExtra("url", mParam1.getSpecialEquipmentMark()));
            }
        });
        dengjibiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ImageDetialActivity.class).putExtra("url", mParam1.getSpecialEquipmentForm()));
            }
        });
        dengjizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ImageDetialActivity.class).putExtra("url", mParam1.getSpecialEquipmentCertificate()));
            }
        });
        shiyongbiaozhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ImageDetialActivity.class).putExtra("url", mParam1.getSpecialEquipmentMark()));
            }
        });
        return view;
    }


    /**
     * These BaseFragment hooks do nothing here; all setup happens in inflateView.
     */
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
     * Supplies the presenter that BaseFragment asks for. setLiftBasic below ignores any bean it
     * delivers, so presenter data never reaches these views.
     */
    @Override
    public DianTiDangAn_Presenter initPresenter() {
        return new DianTiDangAn_Presenter();
    }

    @Override
    public void setLiftBasic(ZhongTi_LiftFile_Bean bean) {

    }

    /**
     * Runs after super and nulls the bound fields. It relies on inflateView having set unbinder; a
     * second unbind would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

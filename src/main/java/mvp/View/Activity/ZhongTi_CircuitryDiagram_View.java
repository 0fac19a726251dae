/*
 * Reads a model name and a PDF address from the bundle, then asks the presenter to download the
 * diagram if the storage write permission check passes. The presenter returns a file Uri through
 * getCircuitryDiagramPath. That method hands the Uri to MuPDFActivity and closes this screen. The
 * title bar shows the model name.
 */
package mvp.View.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.artifex.mupdfdemo.MuPDFActivity;

import mvp.Contract.Activity.ZhongTi_CircuitryDiagram_Contract;
import mvp.Presenter.Activity.ZhongTi_CircuitryDiagram_Presenter;

import utils.PermissionsUtils;

/**
 * 电路图界面
 */
@Route(path = "/ARouterHttp/zhongti/CircuitryDiagramActivity")
public class ZhongTi_CircuitryDiagram_View extends BaseActivity<ZhongTi_CircuitryDiagram_Contract.View, ZhongTi_CircuitryDiagram_Presenter> implements ZhongTi_CircuitryDiagram_Contract.View {

    //界面参数
    private String modelName;//型号
    private String pdfUrl;//电路图地址

    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_circuitry_diagram_layout;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        if (bundle != null) {
            // A missing key yields an empty string. If the bundle itself is null, both fields stay
            // null.
            modelName = bundle.getString("modelName", "");
            pdfUrl = bundle.getString("pdfUrl", "");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // The download starts only when this check returns true. Nothing else in this class starts
        // it later.
        if (PermissionsUtils.checkPermissions(ZhongTi_CircuitryDiagram_View.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            mPresenter.downloadCircuitryDiagram(pdfUrl);
        }
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        // The title is modelName, which is null when no bundle arrived.
        setActionBar(modelName, R.color.text_typeface_1, com.just.agentweb.R.color.white, true, true);
    }

    @Override
    protected void onClickListener() {

    }

    @Override
    public ZhongTi_CircuitryDiagram_Presenter initPresenter() {
        return new ZhongTi_CircuitryDiagram_Presenter();
    }

    /**
     * 开始打开PDF
     *
     * @param file
     */
    @Override
    public void getCircuitryDiagramPath(Uri file) {
        Intent intent = new Intent(ZhongTi_CircuitryDiagram_View.this, MuPDFActivity.class);
        intent.putExtra("model", modelName);
        // The viewer gets the file as ACTION_VIEW intent data, with the model name as an extra.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(file);
        startActivity(intent);
        // Finishing here means backing out of the viewer skips this download screen.
        finish();
    }
}

/*
 * Shows the details of one scanned elevator and offers a single action chosen by the launch
 * operation code: "0" creates a maintenance plan, "1" applies to change the maintenance company,
 * "2" applies to change the maintenance worker. The launch bundle supplies elevatorScanBean and
 * twoDimensionCode. Each onResume triggers autoRefresh, whose listener asks the presenter for
 * details by elevator id, and the presenter answers through setElevatorScanDetail, which fills the
 * rows and sets the action button's label and enabled state. The button opens a confirmation
 * dialog that calls the presenter; applyElevatorComplete reloads the screen, and addPlanSuccess
 * moves on to the plan screen. Long text rows can be expanded by tapping, and phone rows open the
 * dialer after a permission check and a confirmation.
 */
package mvp.View.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.BaseActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import mvp.Contract.Activity.ZhongTi_ElevatorScanInfoActivity_Contract;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScaninfo_Bean;
import mvp.Presenter.Activity.ZhongTi_ElevatorScanInfoActivity_Presenter;

import rx.Observer;

import utils.DateUtils;
import utils.GradientDrawableUtils;
import utils.StringUtils;
import utils.ToastUtils;

import widget.DefineDialog;

/**
 * Routed screen built on BaseActivity's MVP wiring: initPresenter creates the presenter, and the
 * presenter reports back through the contract methods implemented below.
 */
@Route(path = "/ARouterHttp/zhongti/ElevatorScanInfoActivity", extras = 1)
public class ZhongTi_ElevatorScanInfoActivity_View extends BaseActivity<ZhongTi_ElevatorScanInfoActivity_Contract.View, ZhongTi_ElevatorScanInfoActivity_Presenter> implements ZhongTi_ElevatorScanInfoActivity_Contract.View {

    /**
     * Launch data from the bundle; it supplies the operation code that drives the title, button
     * and dialogs, plus the ids sent to the presenter.
     */
    private ZhongTi_ElevatorScan_Bean elevatorScanBean;
    /**
     * Latest detail returned by the presenter; it stays null until the first non-null response,
     * and onClick ignores every tap until then.
     */
    private ZhongTi_ElevatorScaninfo_Bean elevatorScaninfoBean;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout start_maintain_bg;
    private TextView start_maintain;
    private TextView registration_code;
    private TextView elevator_name;
    private TextView elevator_address;
    private TextView use_company;
    private TextView use_company_phone;
    private TextView maintain_company;
    private TextView maintain_company_phone;
    private TextView maintain_worker;
    private TextView maintain_worker_phone;
    private TextView maintain_type;
    private TextView plan_time;
    /**
     * Only carried forward unchanged into the bundle for the maintenance detail screen in
     * addPlanSuccess.
     */
    private String twoDimensionCode;

    /**
     * Group showing the pending application's start time and approval states; it is visible only
     * while an operation "1" or "2" application is in progress.
     */
    private LinearLayout applying_parent;
    private TextView apply_start_time;
    private TextView use_company_ratify;
    private TextView maintain_company_ratify;
    private RelativeLayout use_company_ratify_parent;

    /**
     * Each expandable row uses three views: the parent receives the tap, the arrow shows the
     * toggle direction, and the complete view holds the full text while the row is expanded.
     */
    private RelativeLayout elevator_name_parent;
    private ImageView elevator_name_arrow;
    private TextView elevator_name_complete;

    private RelativeLayout elevator_address_parent;
    private ImageView elevator_address_arrow;
    private TextView elevator_address_complete;

    private RelativeLayout use_company_parent;
    private ImageView use_company_arrow;
    private TextView use_company_complete;

    private RelativeLayout maintain_company_parent;
    private ImageView maintain_company_arrow;
    private TextView maintain_company_complete;


    @Override
    protected int getLayoutId() {
        return R.layout.zhongti_act_elevator_scan_details_layout;
    }

    @Override
    protected boolean isActionBar() {
        return true;
    }

    @Override
    protected void initActionBar() {
        String mRegistrationCode = "电梯信息";
        // The title depends on the operation code, and any value other than "0", "1" or "2" keeps
        // the default title. This reads elevatorScanBean, so the bundle must already have been
        // unpacked when the action bar is built.
        if (elevatorScanBean.getOperation().equals("0")) {
            mRegistrationCode = "创建维保计划";
        } else if (elevatorScanBean.getOperation().equals("1")) {
            mRegistrationCode = "更换公司申请";
        } else if (elevatorScanBean.getOperation().equals("2")) {
            mRegistrationCode = "更换工人申请";
        }
        setActionBar(mRegistrationCode, R.color.text_typeface_1, com.just.agentweb.R.color.white, true, false);
        // The typeface is loaded from the app's assets each time the action bar is set up and
        // applied only to the toolbar title.
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/type1.TTF");
        toolbar_title.setTypeface(type);
    }

    @Override
    public ZhongTi_ElevatorScanInfoActivity_Presenter initPresenter() {
        return new ZhongTi_ElevatorScanInfoActivity_Presenter();
    }

    @Override
    protected void init() {
        // Turns off the layout's enabled flag; loading is started in code through autoRefresh in
        // onResume and applyElevatorComplete.
        smartRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the details every time the screen comes back to the foreground, for example
        // after returning from the dialer.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        start_maintain_bg = (LinearLayout) findViewById(R.id.start_maintain_bg);
        start_maintain = (TextView) findViewById(R.id.start_maintain);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        registration_code = (TextView) findViewById(R.id.registration_code);
        elevator_name = (TextView) findViewById(R.id.elevator_name);
        elevator_name_arrow = (ImageView) findViewById(R.id.elevator_name_arrow);
        elevator_name_complete = (TextView) findViewById(R.id.elevator_name_complete);
        elevator_address = (TextView) findViewById(R.id.elevator_address);
        elevator_address_arrow = (ImageView) findViewById(R.id.elevator_address_arrow);
        elevator_address_complete = (TextView) findViewById(R.id.elevator_address_complete);
        use_company = (TextView) findViewById(R.id.use_company);
        use_company_phone = (TextView) findViewById(R.id.use_company_phone);
        maintain_company = (TextView) findViewById(R.id.maintain_company);
        maintain_company_phone = (TextView) findViewById(R.id.maintain_company_phone);
        maintain_worker = (TextView) findViewById(R.id.maintain_worker);
        maintain_worker_phone = (TextView) findViewById(R.id.maintain_worker_phone);
        maintain_type = (TextView) findViewById(R.id.maintain_type);
        plan_time = (TextView) findViewById(R.id.plan_time);

        applying_parent = (LinearLayout) findViewById(R.id.applying_parent);
        elevator_name_parent = (RelativeLayout) findViewById(R.id.elevator_name_parent);
        elevator_address_parent = (RelativeLayout) findViewById(R.id.elevator_address_parent);
        use_company_arrow = (ImageView) findViewById(R.id.use_company_arrow);
        use_company_complete = (TextView) findViewById(R.id.use_company_complete);
        use_company_parent = (RelativeLayout) findViewById(R.id.use_company_parent);
        maintain_company_arrow = (ImageView) findViewById(R.id.maintain_company_arrow);
        maintain_company_complete = (TextView) findViewById(R.id.maintain_company_complete);
        maintain_company_parent = (RelativeLayout) findViewById(R.id.maintain_company_parent);
        apply_start_time = (TextView) findViewById(R.id.apply_start_time);
        use_company_ratify = (TextView) findViewById(R.id.use_company_ratify);
        maintain_company_ratify = (TextView) findViewById(R.id.maintain_company_ratify);
        use_company_ratify_parent = (RelativeLayout) findViewById(R.id.use_company_ratify_parent);

    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        if (bundle != null) {
            elevatorScanBean = bundle.getParcelable("elevatorScanBean");
            twoDimensionCode = bundle.getString("twoDimensionCode");
        }
    }

    @Override
    protected void onClickListener() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reply arrives in setElevatorScanDetail, which also ends the refresh
                // animation.
                mPresenter.requestElevatorScanDetail(elevatorScanBean.getElevatorId());
            }
        });

        // The activity is the click listener for the four expandable rows, the action button and
        // the three phone numbers; onClick tells them apart by view id.
        elevator_name_parent.setOnClickListener(this);
        elevator_address_parent.setOnClickListener(this);
        start_maintain.setOnClickListener(this);
        use_company_parent.setOnClickListener(this);
        maintain_company_parent.setOnClickListener(this);

        use_company_phone.setOnClickListener(this);
        maintain_company_phone.setOnClickListener(this);
        maintain_worker_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. If no detail has been loaded yet, the method
        // returns and nothing here reacts.
        super.onClick(v);
        if (elevatorScaninfoBean == null) return;
        if (v.getId() == R.id.elevator_name_parent) {
            TextPaint pain = elevator_name.getPaint();
            pain.setTextSize(elevator_name.getTextSize());
            // Measures the full name in pixels with the view's own paint at its current text size
            // and compares it with the view's width. If it overflows, each tap toggles: while the
            // single line shows text, that text is cleared and the full name moves to the complete
            // view under a down arrow; otherwise it goes back to the single line under a right
            // arrow. For example, a name measuring 420px in a 300px view expands on the first tap
            // and collapses on the second.
            int width = (int) pain.measureText(elevatorScaninfoBean.getElevatorName() == null ? "" : elevatorScaninfoBean.getElevatorName());
            if (width > elevator_name.getWidth()) {
                elevator_name_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(elevator_name.getText().toString().trim())) {
                    elevator_name.setText("");
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_down);
                    elevator_name_complete.setVisibility(View.VISIBLE);
                    elevator_name_complete.setText(elevatorScaninfoBean.getElevatorName());
                } else {
                    elevator_name.setText(elevatorScaninfoBean.getElevatorName());
                    elevator_name_arrow.setBackgroundResource(R.mipmap.break_right);
                    elevator_name_complete.setVisibility(View.GONE);
                }
            } else {
                // A name that fits needs no toggle, so only the arrow is hidden here.
                elevator_name_arrow.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.elevator_address_parent) {
            TextPaint paint = elevator_address.getPaint();
            paint.setTextSize(elevator_address.getTextSize());
            // Same toggle as the name row, using the address. When the text fits, both the arrow
            // and the complete view are hidden.
            int width = (int) paint.measureText(elevatorScaninfoBean.getElevatorAddress() == null ? "" : elevatorScaninfoBean.getElevatorAddress());
            if (width > elevator_address.getWidth()) {
                elevator_address_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(elevator_address.getText().toString().trim())) {
                    elevator_address.setText("");
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_down);
                    elevator_address_complete.setVisibility(View.VISIBLE);
                    elevator_address_complete.setText(elevatorScaninfoBean.getElevatorAddress());
                } else {
                    elevator_address.setText(StringUtils.checkEmpty(elevatorScaninfoBean.getElevatorAddress()));
                    elevator_address_arrow.setBackgroundResource(R.mipmap.break_right);
                    elevator_address_complete.setVisibility(View.GONE);
                }
            } else {
                elevator_address_arrow.setVisibility(View.GONE);
                elevator_address_complete.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.use_company_parent) {
            TextPaint pain = use_company.getPaint();
            pain.setTextSize(use_company.getTextSize());
            // Same toggle for the using company, measured from the property company name.
            int width = (int) pain.measureText(elevatorScaninfoBean.getPropertyCompany() == null ? "" : elevatorScaninfoBean.getPropertyCompany());
            if (width > use_company.getWidth()) {
                use_company_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(use_company.getText().toString().trim())) {
                    use_company.setText("");
                    use_company_arrow.setBackgroundResource(R.mipmap.break_down);
                    use_company_complete.setVisibility(View.VISIBLE);
                    use_company_complete.setText(elevatorScaninfoBean.getPropertyCompany());
                } else {
                    use_company.setText(StringUtils.checkEmpty(elevatorScaninfoBean.getPropertyCompany()));
                    use_company_arrow.setBackgroundResource(R.mipmap.break_right);
                    use_company_complete.setVisibility(View.GONE);
                }
            } else {
                use_company_arrow.setVisibility(View.GONE);
                use_company_complete.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.maintain_company_parent) {
            TextPaint pain = maintain_company.getPaint();
            pain.setTextSize(maintain_company.getTextSize());
            // Same toggle for the maintenance company name.
            int width = (int) pain.measureText(elevatorScaninfoBean.getMaintainCompany() == null ? "" : elevatorScaninfoBean.getMaintainCompany());
            if (width > maintain_company.getWidth()) {
                maintain_company_arrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(maintain_company.getText().toString().trim())) {
                    maintain_company.setText("");
                    maintain_company_arrow.setBackgroundResource(R.mipmap.break_down);
                    maintain_company_complete.setVisibility(View.VISIBLE);
                    maintain_company_complete.setText(elevatorScaninfoBean.getMaintainCompany());
                } else {
                    maintain_company.setText(StringUtils.checkEmpty(elevatorScaninfoBean.getMaintainCompany()));
                    maintain_company_arrow.setBackgroundResource(R.mipmap.break_right);
                    maintain_company_complete.setVisibility(View.GONE);
                }
            } else {
                maintain_company_arrow.setVisibility(View.GONE);
                maintain_company_complete.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.start_maintain) {
            // The button's dialog follows the launch operation code; any other code opens nothing.
            if (elevatorScanBean.getOperation().equals("0")) {
                monthMaintainDialog();
            } else if (elevatorScanBean.getOperation().equals("1")) {
                firstMaintainApplyDialog();
            } else if (elevatorScanBean.getOperation().equals("2")) {
                changeMaintainWorkerApplyDialog();
            }
        } else if (v.getId() == R.id.use_company_phone) {
            // A number is dialed only when it is non-null and non-empty; otherwise the tap does
            // nothing.
            if (elevatorScaninfoBean.getPropertyMobile() != null && !elevatorScaninfoBean.getPropertyMobile().isEmpty())
                PermissionsCall(elevatorScaninfoBean.getPropertyMobile());
        } else if (v.getId() == R.id.maintain_company_phone) {
            if (elevatorScaninfoBean.getMaintainMobile() != null && !elevatorScaninfoBean.getMaintainMobile().isEmpty())
                PermissionsCall(elevatorScaninfoBean.getMaintainMobile());
        } else if (v.getId() == R.id.maintain_worker_phone) {
            if (elevatorScaninfoBean.getElevatorUserMobile() != null && !elevatorScaninfoBean.getElevatorUserMobile().isEmpty())
                PermissionsCall(elevatorScaninfoBean.getElevatorUserMobile());
        }
    }

    /**
     * Asks for CALL_PHONE through RxPermissions and handles only onNext. A grant leads to the
     * confirmation dialog, and a refusal shows a toast asking the user to enable the phone
     * permission. Errors and completion are ignored.
     */
    private void PermissionsCall(String phone) {
        new RxPermissions(mContext).request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    callDialog(phone);
                } else {
                    ToastUtils.showToast(mContext, "请开启电话权限！");
                }
            }
        });
    }

    /*调用拨号功能 */
    public void callDialog(final String phone) {
        // On confirm, a tel: URI built from the number is opened with ACTION_DIAL, which shows the
        // dialer with the number filled in; the user still places the call. Cancel only closes the
        // dialog.
        new DefineDialog.Builder(this).setTitle("拨打电话？").setMessage(phone).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Company change: the message says both the using company and the worker's company must agree.
     * On confirm, the presenter gets the elevator id, the operation code and both company ids, and
     * it reports back through applyElevatorComplete.
     */
    public void firstMaintainApplyDialog() {
        new DefineDialog.Builder(this).setTitle("申请更换公司").setMessage("申请更换公司需要电梯使用单位和维保工人所在单位同意").setPositiveButton("确定申请", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.requestApplyElevator(elevatorScanBean.getElevatorId(), elevatorScanBean.getOperation(), elevatorScanBean.getMaintainCompanyId(), elevatorScanBean.getPropertyManagementId());
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Worker change sends the same four arguments as the company change; only the operation code
     * taken from elevatorScanBean distinguishes the two requests.
     */
    public void changeMaintainWorkerApplyDialog() {
        new DefineDialog.Builder(this).setTitle("申请更换工人").setMessage("申请更换工人需要维保工人所在单位同意").setPositiveButton("确定申请", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.requestApplyElevator(elevatorScanBean.getElevatorId(), elevatorScanBean.getOperation(), elevatorScanBean.getMaintainCompanyId(), elevatorScanBean.getPropertyManagementId());
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    public void monthMaintainDialog() {
        // The message says the first plan defaults to half-monthly maintenance and wraps today's
        // date from DateUtils in font markup to colour it. On confirm, the presenter creates the
        // plan for this elevator, and success arrives in addPlanSuccess.
        new DefineDialog.Builder(this).setTitle("创建维保计划").setMessage("首次默认创建为半月维保，保养日期为<font color=\"#417ce2\">" + DateUtils.getCurrentDateStr2() + "</font>").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.requestAddMaintainPlan(elevatorScanBean.getElevatorId());
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void setElevatorScanDetail(ZhongTi_ElevatorScaninfo_Bean bean) {
        // The refresh animation is finished before the null check, so it also stops when the
        // presenter passes no data.
        smartRefreshLayout.finishRefresh();
        if (bean == null) return;

        this.elevatorScaninfoBean = bean;

        // The button is re-enabled before the operation branches, so an unknown code still leaves
        // it clickable with its previous label.
        start_maintain.setEnabled(true);

        // Operation "0" always gets an enabled blue button. For "1" and "2", an empty or null
        // apply time means no request is pending, giving an enabled blue button. Any apply time
        // switches to a disabled grey button labeled as applying, so a second request can't be
        // sent while one is open.
        if (elevatorScanBean.getOperation().equals("0")) {
            start_maintain.setText("创建维保计划");
            start_maintain.setEnabled(true);
            start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
        } else if (elevatorScanBean.getOperation().equals("1")) {
            if (bean.getApplyTime() == null || bean.getApplyTime().isEmpty()) {
                start_maintain.setText("申请更换公司");
                start_maintain.setEnabled(true);
                start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
            } else {
                start_maintain.setText("申请中");
                start_maintain.setEnabled(false);
                start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#d1d5d9"), 0, 0));
            }
        } else if (elevatorScanBean.getOperation().equals("2")) {
            if (bean.getApplyTime() == null || bean.getApplyTime().isEmpty()) {
                start_maintain.setText("申请更换工人");
                start_maintain.setEnabled(true);
                start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#407ce1"), 0, 0));
            } else {
                start_maintain.setText("申请中");
                start_maintain.setEnabled(false);
                start_maintain.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), Color.parseColor("#d1d5d9"), 0, 0));
            }
        }


        registration_code.setText(StringUtils.checkEmpty(bean.getElevatorRegisterCode()));
        // The name is only updated when it is non-null, so a null name leaves the previous text in
        // place. Each load resets the row to its collapsed state: full text on the single line,
        // complete view hidden, and a right arrow only if the text is wider than the view.
        if (bean.getElevatorName() != null) {
            TextPaint pain = elevator_name.getPaint();
            pain.setTextSize(elevator_name.getTextSize());
            int width = (int) pain.measureText(bean.getElevatorName());
            elevator_name.setText(StringUtils.checkEmpty(bean.getElevatorName()));
            elevator_name_complete.setVisibility(View.GONE);
            if (width > elevator_name.getWidth()) {
                elevator_name_arrow.setVisibility(View.VISIBLE);
                elevator_name_arrow.setBackgroundResource(R.mipmap.break_right);
            } else {
                elevator_name_arrow.setVisibility(View.GONE);
            }
        }


        TextPaint paint = elevator_address.getPaint();
        paint.setTextSize(elevator_address.getTextSize());
        // A null address is measured as an empty string, so it never shows the arrow. The same
        // collapse reset applies to the address and both company rows below.
        int width = (int) paint.measureText(bean.getElevatorAddress() == null ? "" : bean.getElevatorAddress());
        elevator_address.setText(StringUtils.checkEmpty(bean.getElevatorAddress()));
        elevator_address_complete.setVisibility(View.GONE);
        if (width > elevator_address.getWidth()) {
            elevator_address_arrow.setVisibility(View.VISIBLE);
            elevator_address_arrow.setBackgroundResource(R.mipmap.break_right);
        } else {
            elevator_address_arrow.setVisibility(View.GONE);
        }

        TextPaint paint1 = use_company.getPaint();
        paint1.setTextSize(use_company.getTextSize());
        int width1 = (int) paint1.measureText(bean.getPropertyCompany() == null ? "" : bean.getPropertyCompany());
        use_company.setText(StringUtils.checkEmpty(bean.getPropertyCompany()));
        use_company_complete.setVisibility(View.GONE);
        if (width1 > use_company.getWidth()) {
            use_company_arrow.setVisibility(View.VISIBLE);
            use_company_arrow.setBackgroundResource(R.mipmap.break_right);
        } else {
            use_company_arrow.setVisibility(View.GONE);
        }
        use_company_phone.setText(StringUtils.checkEmpty(bean.getPropertyMobile()));

        TextPaint paint2 = maintain_company.getPaint();
        paint2.setTextSize(maintain_company.getTextSize());
        int width2 = (int) paint2.measureText(bean.getMaintainCompany() == null ? "" : bean.getMaintainCompany());
        maintain_company.setText(StringUtils.checkEmpty(bean.getMaintainCompany()));
        maintain_company_complete.setVisibility(View.GONE);
        if (width2 > maintain_company.getWidth()) {
            maintain_company_arrow.setVisibility(View.VISIBLE);
            maintain_company_arrow.setBackgroundResource(R.mipmap.break_right);
        } else {
            maintain_company_arrow.setVisibility(View.GONE);
        }
        maintain_company_phone.setText(StringUtils.checkEmpty(bean.getMaintainMobile()));

        maintain_worker.setText(StringUtils.checkEmpty(bean.getElevatorUser()));
        maintain_worker_phone.setText(StringUtils.checkEmpty(bean.getElevatorUserMobile()));

        maintain_type.setText(StringUtils.checkEmpty(bean.getMaintainType()));
        plan_time.setText(StringUtils.checkEmpty(bean.getPlanMaintainTime()));

        // The application panel appears only when an apply time exists and the operation is "1" or
        // "2". For example, operation "0" with an apply time still hides it.
        if (bean.getApplyTime() == null || bean.getApplyTime().isEmpty()) {
            applying_parent.setVisibility(View.GONE);
        } else {
            if (!elevatorScanBean.getOperation().equals("1") && !elevatorScanBean.getOperation().equals("2")) {
                applying_parent.setVisibility(View.GONE);
            } else {
                applying_parent.setVisibility(View.VISIBLE);
                apply_start_time.setText(bean.getApplyTime());

                // Maintenance company opinion "0" shows as awaiting reply in dark grey, and "1"
                // shows as agreed in blue. Any other value keeps whatever text the view already
                // had.
                if (bean.getMaintainCompanyOpinion().equals("0")) {
                    maintain_company_ratify.setText("批复中");
                    maintain_company_ratify.setTextColor(Color.parseColor("#333333"));
                } else if (bean.getMaintainCompanyOpinion().equals("1")) {
                    maintain_company_ratify.setText("已同意");
                    maintain_company_ratify.setTextColor(Color.parseColor("#417ce2"));
                }

                // Only a company change needs the using company's approval, so its row is shown
                // and filled for "1" and hidden for "2".
                if (elevatorScanBean.getOperation().equals("1")) {
                    use_company_ratify_parent.setVisibility(View.VISIBLE);
                    if (bean.getPropertyCompanyOpinion().equals("0")) {
                        use_company_ratify.setText("批复中");
                        use_company_ratify.setTextColor(Color.parseColor("#333333"));
                    } else if (bean.getPropertyCompanyOpinion().equals("1")) {
                        use_company_ratify.setText("已同意");
                        use_company_ratify.setTextColor(Color.parseColor("#417ce2"));
                    }
                } else if (elevatorScanBean.getOperation().equals("2")) {
                    use_company_ratify_parent.setVisibility(View.GONE);
                }
            }
        }


    }

    @Override
    public void applyElevatorComplete() {
        // Reloading after the application request lets setElevatorScanDetail see the new apply
        // time and switch the button to its disabled applying state.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void addPlanSuccess(String planId) {
        // Passes the new plan id, isScanning set to false and the scanned code to the maintenance
        // detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putBoolean("isScanning", false);
        bundle.putString("twoDimensionCode", twoDimensionCode);
        ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity").with(bundle).navigation();
        // Finishing removes this screen from the back stack, so Back from the plan screen does not
        // return here.
        finish();
    }


}

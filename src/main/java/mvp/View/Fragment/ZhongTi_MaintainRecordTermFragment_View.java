/*
 * Shows the maintenance checklist for one maintenance type of an elevator task and reports the
 * worker's choices to the host activity. Arguments go in through newInstance and are read back in
 * getBundleValue. init asks the presenter for data and, when the activity's getBYStatus is true,
 * restores exception, remark and no-item ids stored locally under planId; these arrays must be
 * filled before setMaintainTermList runs for the restored state to show. setMaintainTermList
 * merges that state into the beans, binds the adapter and posts four EventBus events. Every later
 * edit (checkbox, no-item toggle, remark) posts them again and clears any confirmation.
 */
package mvp.View.Fragment;

import adapter.HxAdapter;
import adapter.ZhongTi_MaintainTerm_Adapter;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assistant.utils.NullUtil;

import base.BaseApplication;
import base.BaseFragment;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import entrty.Entrty;
import entrty.EntrtyDao;
import entrty.NoItemEntry;
import entrty.NoItemEntryDao;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mvp.Contract.Fragment.ZhongTi_MaintainRecordTermFragment_Contract;
import mvp.Model.EventBusBean.IdAndRemark_EventBus;
import mvp.Model.EventBusBean.WuCiXiang_EventBus;
import mvp.Model.EventBusBean.ZhongTi_MaintainConfirm_EventBus;
import mvp.Model.EventBusBean.ZhongTi_MaintainRemark_EventBus;
import mvp.Model.EventBusBean.ZhongTi_MaintainResult_EventBus;
import mvp.Model.ResponseBean.MaintainProjectBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainTerm_Bean;
import mvp.Presenter.Fragment.ZhongTi_MaintainRecordTermFragment_Presenter;
import mvp.View.Activity.ZhongTi_MaintainRecordTabActivity_View;

import org.greenrobot.eventbus.EventBus;

import utils.GradientDrawableUtils;
import utils.L;
import utils.PxUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

import widget.CircularImage;

/**
 * Implements the adapter's CheckboxSelectListener so that OnSelectChange, OnBeiZhuClickListener
 * and onWCXClickListener from each row are handled here.
 */
public class ZhongTi_MaintainRecordTermFragment_View extends BaseFragment<ZhongTi_MaintainRecordTermFragment_Contract.View, ZhongTi_MaintainRecordTermFragment_Presenter> implements ZhongTi_MaintainRecordTermFragment_Contract.View, ZhongTi_MaintainTerm_Adapter.CheckboxSelectListener {


    private TextView confirm_btn, tv_use_company, tv_registerCode, wuzhi;
    private CircularImage leftWorkerAvatar;
    private CircularImage rightWorkerAvatar;
    private RecyclerView recycler_view;
    private ZhongTi_MaintainTerm_Adapter maintainTermAdapter;
    private List<ZhongTi_MaintainTerm_Bean> maintainTermList;
    private AlertDialog dialog;
    /**
     * Index of the row whose remark dialog is open; set in OnBeiZhuClickListener and read by the
     * dialog's label and confirm handler.
     */
    private int longPos;
    private String maintainType, elevatorType, planId, reportContent;
    /**
     * When this equals 1, init shows the wuzhi panel with reportContent; any other value hides it.
     */
    private int isConfirmReport;
    /**
     * True while the confirm button is in its confirmed state; a click sets it and OnSelectChange
     * clears it.
     */
    private boolean isConfirm;
    private ZhongTi_MaintainRecordTabActivity_View mActivity;
    /**
     * These three arrays stay null unless init restores them from the database;
     * setMaintainTermList matches their entries against each bean's project id.
     */
    private String[] exceptionList;//从数据库获取到的异常项的id
    private String[] remarkList; //有备注的项目id
    private String[] noItemArray; //数组：无此项的集合
    /**
     * Copied from the host activity in init; -1 selects the term-list request, and any other value
     * selects the project request shown through HxAdapter.
     */
    private int itemState;
    private LinearLayout wuzhiParent;

    /**
     * The bundle keys written here must match the ones getBundleValue reads back.
     */
    public static Fragment newInstance(String maintainType, String elevatorType, String planId, int isConfirmReport, String reportContent) {
        Fragment fragment = new ZhongTi_MaintainRecordTermFragment_View();
        Bundle bundle = new Bundle();
        bundle.putString("maintainType", maintainType);
        bundle.putString("elevatorType", elevatorType);
        bundle.putString("planId", planId);
        bundle.putInt("isConfirmReport", isConfirmReport);
        bundle.putString("reportContent", reportContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleValue(Bundle bundle) {
        super.getBundleValue(bundle);
        // A null bundle leaves the strings null and isConfirmReport at 0, which hides the wuzhi
        // panel in init.
        if (null != bundle) {
            maintainType = bundle.getString("maintainType");
            elevatorType = bundle.getString("elevatorType");
            planId = bundle.getString("planId");
            isConfirmReport = bundle.getInt("isConfirmReport");
            reportContent = bundle.getString("reportContent");
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout parameters are not applied
        // against the container.
        return inflater.inflate(R.layout.zhongti_fra_maintain_record_term_layout, null);
    }

    @Override
    protected void initView(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        tv_use_company = view.findViewById(R.id.tv_use_company);
        tv_registerCode = view.findViewById(R.id.tv_registerCode);
        rightWorkerAvatar = view.findViewById(R.id.right_worker_avatar);
        leftWorkerAvatar = view.findViewById(R.id.left_worker_avatar);
        wuzhiParent = view.findViewById(R.id.wuzhi_parent);
        wuzhi = view.findViewById(R.id.wuzhi);
    }

    @Override
    protected void init() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        confirm_btn.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), getResources().getColor(R.color.app_color), 0, 0));
        if (1 == isConfirmReport) {
            wuzhiParent.setVisibility(View.VISIBLE);
            wuzhi.setText(reportContent);
        } else {
            wuzhiParent.setVisibility(View.GONE);
        }
        // Casts the host activity, so this fragment only works inside
        // ZhongTi_MaintainRecordTabActivity_View.
        final String elevatorId = ((ZhongTi_MaintainRecordTabActivity_View) getActivity()).getElevatorId();
        itemState = ((ZhongTi_MaintainRecordTabActivity_View) getActivity()).getItemState();
        Log.e("itemState", "init: " + itemState);
        // The two requests come back through different callbacks: setmaintainProject for the
        // project request and setMaintainTermList for the term request.
        if (itemState != -1) {
            mPresenter.requestMaintainProject(planId, maintainType, elevatorType, itemState);
        } else {
            mPresenter.requestMaintainTerm(elevatorType, maintainType, elevatorId);
        }

        //从本地数据库恢复异常项、备注和无此项
        if (((ZhongTi_MaintainRecordTabActivity_View) getActivity()).getBYStatus()) {
            Log.e("TAG", "init: 查询用的任务id " + planId);
            // Only the first matching row is used; each of its fields holds ids joined by "§§".
            List<Entrty> list = BaseApplication.getDaoSession().getEntrtyDao().queryBuilder().where(EntrtyDao.Properties.TaskId.eq(planId))
                    .orderAsc(EntrtyDao.Properties.TaskId).list();
            if (list != null && list.size() > 0) {
                String selectOption = list.get(0).getSelectOption();
                String allRemark = list.get(0).getAllRemark();
                String noItem = list.get(0).isNoItem();
                if (!TextUtils.isEmpty(selectOption)) {
                    // String.split drops trailing empty strings, so a stored "12§§34§§" becomes
                    // ["12", "34"].
                    exceptionList = selectOption.split("§§");
                }
                if (!TextUtils.isEmpty(allRemark)) {
                    remarkList = allRemark.split("§§");
                }
                if (!TextUtils.isEmpty(noItem)) {
                    noItemArray = noItem.split("§§");
                }
                Log.e("TAG", "恢复异常项：" + selectOption);
                Log.e("TAG", "恢复备注：" + allRemark);
                Log.e("TAG", "恢复无此项: " + noItem);
            }
        }
        mActivity = (ZhongTi_MaintainRecordTabActivity_View) getActivity();
        if (mActivity != null) {
            tv_use_company.setText(mActivity.getUseCompany());
            tv_registerCode.setText(mActivity.getRegisterCode());

            // The avatar URLs default to an empty string; the placeholder and fallback keep the
            // default avatar in place when no image loads.
            String url = (String) new SharedPreferencesHelper(getContext(), "SharedPreferences_Common").getSharedPreference("SAME_GROUP_AVATAR", "");
            Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar)).into(leftWorkerAvatar);
            String url2 = (String) new SharedPreferencesHelper(getContext(), "SharedPreferences_Common").getSharedPreference("SAME_GROUP_AVATAR2", "");
            Glide.with(this).load(url2).apply(new RequestOptions().placeholder(R.drawable.avatar).fallback(R.drawable.avatar)).into(rightWorkerAvatar);
        }
    }

    @Override
    protected void onClickListener() {
        confirm_btn.setOnClickListener(this);
    }

    @Override
    public ZhongTi_MaintainRecordTermFragment_Presenter initPresenter() {
        return new ZhongTi_MaintainRecordTermFragment_Presenter();
    }

    @Override
    public void onClick(View v) {
        // Only the first click has effect: it grays the button, sets the confirmed text and posts
        // a confirm event with isConfirm true; further clicks do nothing until an edit resets the
        // state.
        if (v.getId() == R.id.confirm_btn) {
            if (!isConfirm) {
                isConfirm = true;
                confirm_btn.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), getResources().getColor(R.color.gray_dark), 0, 0));
                confirm_btn.setText("已确认");
                sendConfirmEventBus();
            }
        }
    }

    /**
     * Each of the four events builds its payload from maintainTermList, so this must only run
     * after that list is set; the remark step also rewrites stored remark rows.
     */
    private void sendData() {
        sendResultEventBus();
        sendRemarkEventBus();
        sendWCX();
        sendIDAndRemark();
    }

    @Override
    public void setMaintainTermList(List<ZhongTi_MaintainTerm_Bean> maintainTermList) {
        // Restored state is applied in three passes: remark text from the database, exception ids
        // marked unselected, and no-item ids flagged.
        this.maintainTermList = maintainTermList;
        //有备注
        if (remarkList != null && !NullUtil.isListEmpty(Arrays.asList(remarkList))) {
            for (int i = 0; i < remarkList.length; i++) {
                for (int j = 0; j < maintainTermList.size(); j++) {
                    if (remarkList[i].equals(maintainTermList.get(j).getProjectId())) {
                        // The remark text comes from the NoItemEntry row for this task and item
                        // id; when several rows match, the first one wins.
                        List<NoItemEntry> queryList = BaseApplication.getDaoSession().getNoItemEntryDao().queryBuilder().where(
                                NoItemEntryDao.Properties.TaskId.eq(planId), NoItemEntryDao.Properties.ItemsId.eq(remarkList[i])).list();
                        if (queryList != null && queryList.size() > 0) {
                            maintainTermList.get(j).setRemark(queryList.get(0).getRemark());
                        }
                    }
                }
            }
        }
        //获取异常的项,转换到界面：
        if (exceptionList != null && !NullUtil.isListEmpty(Arrays.asList(exceptionList))) {
            for (int i = 0; i < exceptionList.length; i++) {
                for (int j = 0; j < maintainTermList.size(); j++) {
                    if (exceptionList[i].equals(maintainTermList.get(j).getProjectId())) {
                        // An unselected bean counts as an exception: getMaintainResult collects
                        // exactly the beans whose isSelected is false.
                        maintainTermList.get(j).setSelected(false);
                    }
                }
            }
        }
        //无此项
        if (noItemArray != null && !NullUtil.isListEmpty(Arrays.asList(noItemArray))) {
            for (int i = 0; i < noItemArray.length; i++) {
                for (int j = 0; j < maintainTermList.size(); j++) {
                    if (noItemArray[i].equals(maintainTermList.get(j).getProjectId())) {
                        maintainTermList.get(j).setWCX(true);
                    }
                }
            }
        }
        confirm_btn.setVisibility(View.VISIBLE);
        if (null == maintainTermList) return;

        //设置无此项
        for (int i = 0; i < maintainTermList.size(); i++) {
            // An item whose itemState is 0 is also marked as no-item, on top of any restored
            // no-item ids.
            if (maintainTermList.get(i).getItemState() != null && Integer.valueOf(0).equals(maintainTermList.get(i).getItemState())) {
                maintainTermList.get(i).setWCX(true);
            }
        }

        // The adapter is built once and receives exceptionList; later calls only swap in the new
        // list and refresh.
        if (null == maintainTermAdapter) {
            maintainTermAdapter = new ZhongTi_MaintainTerm_Adapter(mContext, maintainTermList, R.layout.zhongti_item_maintain_record_term_layout, ZhongTi_MaintainRecordTermFragment_View.this, exceptionList);
            recycler_view.setAdapter(maintainTermAdapter);
        } else {
            maintainTermAdapter.setData(maintainTermList);
            maintainTermAdapter.notifyDataSetChanged();
        }

        // Posting right after binding gives the host activity the current results even if the user
        // never edits anything.
        sendData();
    }

    @Override
    public void setmaintainProject(MaintainProjectBean bean) {
        // This path replaces the recycler's adapter with HxAdapter; it does not touch
        // maintainTermList and posts no events.
        HxAdapter adapter = new HxAdapter(getContext(), bean.getProject(), itemState);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void OnSelectChange() {
        // Any edit re-posts all data, and if the page was confirmed it reverts the button and
        // posts a confirm event with false, so the user has to confirm again.
        sendData();
        if (isConfirm) {
            isConfirm = false;
            confirm_btn.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm040), getResources().getColor(R.color.app_color), 0, 0));
            confirm_btn.setText("确认");
            sendConfirmEventBus();
        }
    }

    @Override
    public void OnBeiZhuClickListener(final TextView remarkView, View anchor, int longPos) {
        // The position is saved before the dialog is built because the dialog reads the title and
        // existing remark at that index.
        this.longPos = longPos;
        initMarkDialog();
    }

    @Override
    public void onWCXClickListener(final int pos) {
        // A no-item toggle is handled like a checkbox change: all data is re-posted and any
        // confirmation is cleared.
        OnSelectChange();
    }

    /**
     * Returning "" drops the whole inserted text when it contains a character matching the emoji
     * pattern; returning null keeps the input unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showToast(mContext, "不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private void initMarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view1 = View.inflate(mContext, R.layout.dialog_maintain_remark, null);
        LinearLayout llRoot = view1.findViewById(R.id.ll_root);
        RelativeLayout rlInput = view1.findViewById(R.id.rl_input);
        TextView tvRemarkObject = view1.findViewById(R.id.tv_remark_object);
        final EditText et_remark = view1.findViewById(R.id.et_remark);
        final TextView tv_word_num = view1.findViewById(R.id.tv_word_num);
        TextView tvCancel = view1.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view1.findViewById(R.id.tv_confirm);
        TextView tvPhoto = view1.findViewById(R.id.tv_photo);
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable ed) {
                // The counter shows the current length out of 30, matching the LengthFilter
                // applied below.
                tv_word_num.setText(ed.length() + "/30");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llRoot.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010), getResources().getColor(R.color.white), 0, 0));
        rlInput.setBackgroundDrawable(GradientDrawableUtils.getBackGround(getResources().getDimension(R.dimen.dm010), getResources().getColor(R.color.graylight1), 0, 0));

        // The label is the maintenance-period prefix plus the 1-based item number and title, so
        // longPos 0 shows "1."; a maintainType other than "1" to "4" leaves the label as it is in
        // the layout.
        if (maintainType.equals("1")) { //半月保养
            tvRemarkObject.setText("半月项：" + (longPos + 1) + "." + maintainTermList.get(longPos).getMaintainTitle());
        } else if (maintainType.equals("2")) { //季度保养
            tvRemarkObject.setText("季度项：" + (longPos + 1) + "." + maintainTermList.get(longPos).getMaintainTitle());
        } else if (maintainType.equals("3")) { //半年保养
            tvRemarkObject.setText("半年项：" + (longPos + 1) + "." + maintainTermList.get(longPos).getMaintainTitle());
        } else if (maintainType.equals("4")) { //年度保养
            tvRemarkObject.setText("年度项：" + (longPos + 1) + "." + maintainTermList.get(longPos).getMaintainTitle());
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置备注
                maintainTermList.get(longPos).setRemark(et_remark.getText().toString().trim());
                maintainTermAdapter.notifyDataSetChanged();
                // Calling OnSelectChange after setting the remark posts the new remark to the host
                // and clears any confirmation.
                OnSelectChange();
                dialog.dismiss();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the activity already holds selected images, the photo screen opens with them
                // and request code 200; otherwise the activity shows its add-photo dialog.
                if (mActivity.getSelImageList() != null && mActivity.getSelImageList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("selImageList", mActivity.getSelImageList());
                    ARouter.getInstance().build("/ARouterHttp/zhongti/PhotographActivity").with(bundle).navigation(mContext, 200);
                } else {
                    if (mActivity != null) {
                        mActivity.addPhotoDialog();
                    }
                }
            }
        });
        // An existing remark is pre-filled with the cursor at its end, so confirming unchanged
        // text keeps it.
        if (!NullUtil.isStringEmpty(maintainTermList.get(longPos).getRemark())) {
            et_remark.setText(maintainTermList.get(longPos).getRemark());
            et_remark.setSelection(et_remark.getText().length());
        }
        //限制编辑框的字符为30个
        et_remark.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});
        builder.setView(view1);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog width is the screen width minus 33dp on each side, set after show() once the
        // window exists.
        lp.width = PxUtils.getScreenWidth(mContext) - 2 * PxUtils.dp2px(33);
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        // A transparent window background lets the rounded white background of llRoot show at the
        // corners.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Tapping outside does not close the dialog, but the back key still does because the
        // builder is cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void save() {
    }

    /**
     * 回调：确认事件
     */
    private void sendConfirmEventBus() {
        // Every event carries maintainType so the host can tell which maintenance-type tab sent
        // it.
        EventBus.getDefault().post(new ZhongTi_MaintainConfirm_EventBus(maintainType, isConfirm));
    }

    /**
     * 回调：结果事件
     */
    private void sendResultEventBus() {
        L.e("aaaassssss", "sssss:" + getMaintainResult());
        EventBus.getDefault().post(new ZhongTi_MaintainResult_EventBus(getMaintainResult(), maintainType));
    }

    /**
     * 回调：备注事件
     */
    private void sendRemarkEventBus() {
        EventBus.getDefault().post(new ZhongTi_MaintainRemark_EventBus(maintainType, getMaintainRemark()));
    }

    /**
     * 回调：无此项
     */
    private void sendWCX() {
        EventBus.getDefault().post(new WuCiXiang_EventBus(maintainType, getNoItem()));
    }

    /**
     * 回调：id对应备注
     */
    private void sendIDAndRemark() {
        EventBus.getDefault().post(new IdAndRemark_EventBus(maintainType, getIdAndRemark()));
    }

    /**
     * 得到拼接的备注内容
     */
    private String getMaintainRemark() {
        // Each item with a remark adds "id§§" to the result and gets its stored row replaced
        // (delete, then insert) under planId and item id, which keeps one row per item for
        // setMaintainTermList to restore.
        StringBuffer mRemark = new StringBuffer();
        for (ZhongTi_MaintainTerm_Bean bean : maintainTermList) {
            if (!NullUtil.isStringEmpty(bean.getRemark())) {
                mRemark.append(bean.getProjectId() + "§§");
                NoItemEntryDao noItemEntryDao = BaseApplication.getDaoSession().getNoItemEntryDao();
                noItemEntryDao.deleteInTx(noItemEntryDao.queryBuilder().where(
                        NoItemEntryDao.Properties.TaskId.eq(planId), NoItemEntryDao.Properties.ItemsId.eq(bean.getProjectId())).list());
                NoItemEntry entry = new NoItemEntry();
                entry.setTaskId(planId);
                entry.setItemsId(bean.getProjectId());
                entry.setRemark(bean.getRemark());
                BaseApplication.getDaoSession().insert(entry);
            }
        }

        return mRemark.toString();
    }

    /**
     * 得到拼接的结果内容
     */
    private String getMaintainResult() {
        // Items are joined by their unselected state: if A is selected and B and C are not, the
        // result is "B§§C§§"; it is empty when every item is selected.
        StringBuffer mResult = new StringBuffer();
        for (ZhongTi_MaintainTerm_Bean bean : maintainTermList) {
            if (!bean.isSelected()) {
                mResult.append(bean.getProjectId() + "§§");
            }
        }
        return mResult.toString();
    }

    /**
     * 得到拼接的无此项内容
     */
    private String getNoItem() {
        // Same format as the result string, built from the items flagged as no-item.
        StringBuffer mResult = new StringBuffer();
        for (ZhongTi_MaintainTerm_Bean bean : maintainTermList) {
            if (bean.isWCX()) {
                mResult.append(bean.getProjectId() + "§§");
            }
        }
        return mResult.toString();
    }

    /**
     * 获取id对应的备注
     */
    private String getIdAndRemark() {
        // Every item is included as "id¢¢remark§§", with an empty remark when none is set; ids 5
        // with remark "ok" and 6 without one give "5¢¢ok§§6¢¢§§".
        StringBuffer mResult = new StringBuffer();
        for (ZhongTi_MaintainTerm_Bean bean : maintainTermList) {
            mResult.append(bean.getProjectId() + "¢¢");
            if (!TextUtils.isEmpty(bean.getRemark())) {
                mResult.append(bean.getRemark() + "§§");
            } else {
                mResult.append("§§");
            }
        }
        return mResult.toString();
    }
}

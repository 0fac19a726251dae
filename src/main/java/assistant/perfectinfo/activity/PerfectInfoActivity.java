/*
 * Collects a maintenance worker's profile and submits it. The profile holds a company picked on a
 * search screen, a name, a licence number of at least 18 characters, the licence validity dates
 * and front and back licence photos. Tapping commit runs checkEmpty, then enables and
 * auto-triggers the SmartRefreshLayout, whose refresh listener starts a fixed chain: fetch a Qiniu
 * token, upload photo one, fetch another token, upload photo two, then commitInfo. Every failing
 * branch of that chain calls finishRefresh so the spinner stops. Photos and the company come back
 * through onActivityResult, and the flag extra decides where a successful submission navigates.
 */
package assistant.perfectinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import assistant.base.WaterBaseActivity;
import assistant.bean.response.PerfectInfoBean;
import assistant.bean.response.QiNiuToken;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.utils.ImageLoader;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;
import assistant.widge.album.ChoosePhotoActivity;
import assistant.widge.bigpic.BigPicActivity;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.just.agentweb.R;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.HttpUrlPath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mvp.View.Activity.ZhongTi_SearchActivity_View;

import evvoria.QiNiuUploadManager;

import utils.AppUtils;
import utils.BitmapUtils;
import utils.DateUtils;
import utils.GradientDrawableUtils;
import utils.KeyboardUtils;
import utils.PxUtils;
import utils.SharedPreferencesHelper;
import utils.ToastUtils;

public class PerfectInfoActivity extends WaterBaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    /**
     * iv_one and iv_two preview the chosen photos; the camera icons are visible before a pick and
     * the change icons after, and both open the same picker for their slot.
     */
    private ImageView iv_one,iv_two,iv_camera,iv_camera_two,iv_change_one,iv_change_two;
    private TextView et_companyLicense,tv_starttime,tv_endtime,tv_commit;
    private EditText et_name,et_work_number;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String accessToken;
    private AlertDialog dialog;
    /**
     * Each flag stays true until a photo path comes back for its slot; checkEmpty refuses
     * submission while either is true, and tapping a preview opens the full-size viewer only once
     * its flag is false.
     */
    private boolean oneEmpty=true,twoEmpty=true;
    private String onePath,twoPath;
    /**
     * Both photo slots share the CHOOSE_PHOTO_ONE request code, so onClick sets isOne before
     * launching the picker and onActivityResult reads it to decide which slot the returned path
     * fills.
     */
    private boolean isOne;
    private static final int CHOOSE_PHOTO_ONE = 1;
    private static final int CHOOSE_COMPANY = 2;
    private SmartRefreshLayout smartRefreshLayout;
    //获取日期
    private String startDate,endDate;
    /**
     * Set only by the picker callback; startTime being empty is what blocks opening the end-date
     * picker.
     */
    private String startTime,endTime;
    /**
     * Last picked date, handed back to the picker so it reopens on that day; it is null until the
     * first pick and is shared by both date fields.
     */
    private Calendar selectDate;
    /**
     * 0 makes the next picker selection fill the start date, 1 the end date.
     */
    private int type=0;

    /**
     * Filled from the company search result; adminUnitId is the first value sent by commitInfo.
     */
    private String comapnyName,adminUnitId;
    /**
     * nameStr and workNumStr are set by checkEmpty and the two URLs by the upload callbacks, so
     * commitInfo must run only after a passing checkEmpty and both successful uploads.
     */
    private String nameStr,workNumStr,oneUrl,twoUrl;
    /**
     * Read only when the flag extra is 1, and then forwarded to AppUtils.toHome after a successful
     * submission.
     */
    private String phone,pwd;
    private int flag;
    @Override
    protected int getContentLayoutId() {
        return cn.gd95009.zhushou.R.layout.activity_perfect_info;
    }

    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
        //设置状态栏字体为深色
        StatusBarUtil.setLightMode(this);
        Intent intent=getIntent();
        flag=intent.getIntExtra("flag",0);
        if (flag==1){
            phone=intent.getStringExtra("phone");
            pwd=intent.getStringExtra("pwd");
        }
        tv_title=(TextView)findViewById(cn.gd95009.zhushou.R.id.tv_title);
        rl_back=(RelativeLayout)findViewById(cn.gd95009.zhushou.R.id.rl_back);
        iv_camera=(ImageView)findViewById(cn.gd95009.zhushou.R.id.iv_camera);
        iv_camera_two=(ImageView)findViewById(cn.gd95009.zhushou.R.id.iv_camera_two);
        iv_one=(ImageView)findViewById(cn.gd95009.zhushou.R.id.iv_one);
        iv_two=(ImageView)findViewById(cn.gd95009.zhushou.R.id.iv_two);
        iv_change_one=(ImageView)findViewById(cn.gd95009.zhushou.R.id.iv_change_one);
        iv_change_two=(ImageView)findViewById(cn.gd95009.zhushou.R.id.iv_change_two);

        et_companyLicense=(TextView)findViewById(cn.gd95009.zhushou.R.id.et_companyLicense);
        tv_starttime=(TextView)findViewById(cn.gd95009.zhushou.R.id.tv_starttime);
        tv_endtime=(TextView)findViewById(cn.gd95009.zhushou.R.id.tv_endtime);
        tv_commit=(TextView)findViewById(cn.gd95009.zhushou.R.id.tv_commit);

        et_name=(EditText)findViewById(cn.gd95009.zhushou.R.id.et_name);
        et_work_number=(EditText)findViewById(cn.gd95009.zhushou.R.id.et_work_number);

        smartRefreshLayout=(SmartRefreshLayout)findViewById(cn.gd95009.zhushou.R.id.smartRefreshLayout);

        rl_back.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_camera_two.setOnClickListener(this);
        iv_change_one.setOnClickListener(this);
        iv_change_two.setOnClickListener(this);
        iv_one.setOnClickListener(this);
        iv_two.setOnClickListener(this);
        et_companyLicense.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        tv_title.setText("完善信息");
        // Custom title font loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);
        // This listener is the only entry into the upload chain. Once commit enables refresh it
        // stays enabled, so a later pull can trigger it again, which is why it validates once more
        // before uploading.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (checkEmpty()){
                    requestQiNiu();
                }else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        sharedPreferencesHelper=new SharedPreferencesHelper(this,"SharedPreferences_User");
        // Read once here with an empty-string default and sent with every request this screen
        // makes.
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");
    }

    @Override
    public void onClick(View v) {
        // A fresh list per click carries the single photo path the full-size viewer expects, shown
        // at index 0.
        List<String> list=new ArrayList<>();
        switch (v.getId()){
            case cn.gd95009.zhushou.R.id.rl_back:
                // The back view leaves through AppUtils.toHome rather than finishing, unlike the
                // system back key below.
                AppUtils.toHome(PerfectInfoActivity.this,null);
                break;
            case cn.gd95009.zhushou.R.id.iv_camera:
            case  cn.gd95009.zhushou.R.id.iv_change_one:
                isOne=true;
                Intent intent=new Intent(PerfectInfoActivity.this, ChoosePhotoActivity.class);
                intent.putExtra("multiple",false);//false单选，true多选
                startActivityForResult(intent, CHOOSE_PHOTO_ONE);
                break;
            case cn.gd95009.zhushou.R.id.iv_camera_two:
            case cn.gd95009.zhushou.R.id.iv_change_two:
                isOne=false;
                Intent intent2=new Intent(PerfectInfoActivity.this, ChoosePhotoActivity.class);
                intent2.putExtra("multiple",false);//false单选，true多选
                startActivityForResult(intent2, CHOOSE_PHOTO_ONE);
                break;
            case cn.gd95009.zhushou.R.id.iv_one:
                if (!oneEmpty) {
                    list.add(onePath);
                    Intent intent1 = new Intent(PerfectInfoActivity.this, BigPicActivity.class);
                    intent1.putExtra("listPic", (Serializable) list);
                    intent1.putExtra("site", 0);
                    startActivity(intent1);
                }
                break;
            case cn.gd95009.zhushou.R.id.iv_two:
                if (!twoEmpty) {
                    list=new ArrayList<>();
                    list.add(twoPath);
                    Intent intent3 = new Intent(PerfectInfoActivity.this, BigPicActivity.class);
                    intent3.putExtra("listPic",(Serializable) list);
                    intent3.putExtra("site", 0);
                    startActivity(intent3);
                }
                break;
            case cn.gd95009.zhushou.R.id.et_companyLicense:
                Intent intent1=new Intent(PerfectInfoActivity.this, ZhongTi_SearchActivity_View.class);
                startActivityForResult(intent1,CHOOSE_COMPANY);
                break;
            case cn.gd95009.zhushou.R.id.tv_starttime:
                type=0;

                KeyboardUtils.hideKeyboard(tv_starttime);//隐藏键盘


                showDateTime();
                break;
            case cn.gd95009.zhushou.R.id.tv_endtime:
                // startTime is set only by the picker, so the end picker opens only after a start
                // date was picked on this screen.
                if (TextUtils.isEmpty(startTime)){
                    ToastUtils.showToast(PerfectInfoActivity.this,"请先选择开始日期!");
                }else {
                    type=1;

                    KeyboardUtils.hideKeyboard(tv_endtime);//隐藏键盘

                    showDateTime();
                }
                break;
            case cn.gd95009.zhushou.R.id.tv_commit:
                // Validation runs here first so a failed check only shows a toast instead of
                // flashing the refresh spinner.
                if (checkEmpty()){
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.autoRefresh();//自动刷新
                }
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case CHOOSE_PHOTO_ONE:
                    if (isOne){
                        onePath= data.getStringExtra("path");
                        oneEmpty=false;
                        // Loads the picked image with an error placeholder and swaps the camera
                        // icon for the change icon, so the next tap on that slot replaces the
                        // photo.
                        ImageLoader.getInstance().loadImage(this,onePath, cn.gd95009.zhushou.R.mipmap.default_error,iv_one);
                        iv_camera.setVisibility(View.GONE);
                        iv_change_one.setVisibility(View.VISIBLE);
                    }else {
                        twoPath=data.getStringExtra("path");
                        twoEmpty=false;
                        ImageLoader.getInstance().loadImage(this,twoPath,cn.gd95009.zhushou.R.mipmap.default_error,iv_two);
                        iv_camera_two.setVisibility(View.GONE);
                        iv_change_two.setVisibility(View.VISIBLE);
                    }
                    break;
                case CHOOSE_COMPANY:
                    // The search screen returns the company's display name and its id in the
                    // result extras; only the name is shown, the id is kept for submission.
                    comapnyName=data.getExtras().getString("comapnyName");
                    adminUnitId=data.getExtras().getString("adminUnitId");
                    et_companyLicense.setText(comapnyName);
                    break;
            }
        }
    }
    //显示日期
    private void showDateTime() {
        // A new picker is built on every call. Its selection callback branches on type, which the
        // caller sets just before calling this method.
        TimePickerView pvTime = new TimePickerBuilder(PerfectInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                selectDate=calendar;
                if (type==0){
                    // Dates are kept as "yyyy-MM-dd" text, the same form checkEmpty later strips
                    // hyphens from.
                    startTime=DateUtils.formatDate(date, "yyyy-MM-dd");
                    tv_starttime.setText(startTime);
                }else {
                    endTime=DateUtils.formatDate(date,"yyyy-MM-dd");
                    if (TextUtils.isEmpty(startTime)){
                        ToastUtils.showToast(PerfectInfoActivity.this,"请先选择开始日期!");
                    }else {

                        // The end date is shown only when DateUtils.timeCompare returns 3; any
                        // other result leaves the end view's text as it was and shows the ordering
                        // toast. endTime is stored before the check, but checkEmpty reads only the
                        // view's text.
                        int i = DateUtils.timeCompare(startTime,endTime,"yyyy-MM-dd");
                        if (i == 3) {
                            tv_endtime.setText(endTime);
                        } else {
                            ToastUtils.showToast(PerfectInfoActivity.this, "上岗证结束日期不能小于开始日期!");
                        }
                    }
                }
            }

        }).build();
        pvTime.setDate(selectDate);
        pvTime.show();
    }
    /**
     * Reads all inputs into fields and returns true only when every rule passes. The checks run in
     * a fixed order, and the first failure shows its toast and returns false. Both date texts are
     * turned into numbers before any check: the "选择时间" placeholder becomes 0, otherwise the
     * hyphens are removed so a "yyyy-MM-dd" value becomes the eight-digit number yyyyMMdd, whose
     * numeric order matches calendar order.
     */
    private boolean checkEmpty(){
        String companyName=et_companyLicense.getText().toString().trim();
        nameStr=et_name.getText().toString().trim();
        workNumStr=et_work_number.getText().toString().trim();
        startDate=tv_starttime.getText().toString().trim();
        endDate=tv_endtime.getText().toString().trim();
        int startD,endD;
        if ("选择时间".equals(startDate)){
            startD=0;
        }else {
            startD=Integer.parseInt(startDate.replaceAll("-",""));
        }
        if ("选择时间".equals(endDate)){
            endD=0;
        }else {
            endD=Integer.parseInt(endDate.replace("-",""));
        }
        if (NullUtil.isStringEmpty(companyName)){
            ToastUtils.showToast(this,"请选择公司名称");
            return false;
        }else if (NullUtil.isStringEmpty(nameStr)){
            ToastUtils.showToast(this,"请输入姓名");
            return false;
        }else if (NullUtil.isStringEmpty(workNumStr)){
            ToastUtils.showToast(this,"请输入维保工人上岗证号");
            return false;
        }else if (workNumStr.length()<18) {
            ToastUtils.showToast(this, "请输入18位维保工人上岗证号");
            return false;
        }else if ("选择时间".equals(startDate)){
            ToastUtils.showToast(this,"请选择上岗证有效期起始时间");
            return false;
        }else if ("选择时间".equals(endDate)){
            ToastUtils.showToast(this,"请选择上岗证有效期终止时间");
            return false;
        }else if (oneEmpty||twoEmpty){
            ToastUtils.showToast(this,"请选择上岗证图片");
            return false;
        }
        else if (endD<startD){
            ToastUtils.showToast(this,"上岗证有效期终止时间不能早于起始时间");
            return false;
        }else {
            return true;
        }

    }
    //七牛上传
    private void requestQiNiu(){
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                QiNiuToken qiNiuToken=(QiNiuToken)response;
                if (qiNiuToken.getResultCode().equals("1")){
                    // Both photos are compressed through BitmapUtils.getimage before anything is
                    // uploaded, so an unusable second photo stops the chain before photo one is
                    // sent.
                    String path= BitmapUtils.getimage(PerfectInfoActivity.this,onePath);
                    String pathTwo= BitmapUtils.getimage(PerfectInfoActivity.this,twoPath);
                    if (path==null||pathTwo==null){
                        smartRefreshLayout.finishRefresh();
                        ToastUtils.showToast(PerfectInfoActivity.this,"请输入有效图片");
                        return;
                    }
                    QiNiuUploadManager.upload(PerfectInfoActivity.this, path, qiNiuToken.getData().getToken(), 0, false, new QiNiuUploadManager.UploadCallBack() {
                        @Override
                        public void success(String url) {
                            // The first photo's URL is stored before the chain moves on, because
                            // commitInfo reads it as workLicenseFront.
                            oneUrl=url;
                            requestTwoQiNiu();
                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            smartRefreshLayout.finishRefresh();
                            ToastUtils.showToast(PerfectInfoActivity.this,info.error);

                        }
                    });
                }else if (qiNiuToken.getResultCode().equals("2")){
                    AppUtils.toHome(PerfectInfoActivity.this,1);
                }else {
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(PerfectInfoActivity.this,qiNiuToken.getReason());
                }
            }

            @Override
            public void onFailure(Object error) {
                // A failed token request only stops the spinner and logs; no toast is shown.
                smartRefreshLayout.finishRefresh();
                Log.i("assistant","" + error.toString());
            }
        }).requestWeb(HttpUrlPath.URL_GET_QINIU_TOKEN,accessToken,QiNiuToken.class,new ArrayList<String>(),"");
    }
    /**
     * Second step of the chain: fetches a new token, uploads photo two and, on success, stores its
     * URL and calls commitInfo. Its result codes are handled the same way as in requestQiNiu.
     */
    private void requestTwoQiNiu(){
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                QiNiuToken qiNiuToken=(QiNiuToken)response;
                if (qiNiuToken.getResultCode().equals("1")){
                    // twoPath is compressed again here; its result was already checked for null in
                    // requestQiNiu.
                    String pathTwo= BitmapUtils.getimage(PerfectInfoActivity.this,twoPath);
                    QiNiuUploadManager.upload(PerfectInfoActivity.this, pathTwo, qiNiuToken.getData().getToken(), 0, false, new QiNiuUploadManager.UploadCallBack() {
                        @Override
                        public void success(String url) {
                            twoUrl=url;
                            commitInfo();
                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            smartRefreshLayout.finishRefresh();
                            ToastUtils.showToast(PerfectInfoActivity.this,info.error);
                        }
                    });
                }else if (qiNiuToken.getResultCode().equals("2")){
                    AppUtils.toHome(PerfectInfoActivity.this,1);
                }else {
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(PerfectInfoActivity.this,qiNiuToken.getReason());
                }
            }

            @Override
            public void onFailure(Object error) {
                smartRefreshLayout.finishRefresh();
                Log.i("assistant","" + error.toString());
            }
        }).requestWeb(HttpUrlPath.URL_GET_QINIU_TOKEN,accessToken,QiNiuToken.class,new ArrayList<String>(),"");
    }

    /**
     * Sends the profile to the server. The names in the comment list pair by position with the
     * values passed after it to requestWeb, so adding or reordering a field means changing both
     * lists together.
     */
    private void commitInfo(){
        List<String> comment = new ArrayList<>();
        comment.add("adminUnitId");
        comment.add("workLicense");
        comment.add("userName");
        comment.add("startTime");
        comment.add("endTime");
        comment .add("workLicenseFront");
        comment.add("workLicenseBehind");
        new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                PerfectInfoBean perfectInfoBean=(PerfectInfoBean)response;
                // The spinner stops before the result code is checked, so every outcome below
                // leaves the screen idle.
                smartRefreshLayout.finishRefresh();
                if (perfectInfoBean.getResultCode().equals("1")){
                    // flag 0 goes home with 2; any other flag goes home with 3 and passes on the
                    // phone and pwd received in the intent.
                    if (flag==0){
                        AppUtils.toHome(PerfectInfoActivity.this,2);
                    }else {
                        AppUtils.toHome(PerfectInfoActivity.this,3,phone,pwd);
                    }
                }else if (perfectInfoBean.getResultCode().equals("2")){
                    AppUtils.toHome(PerfectInfoActivity.this,1);
                }else {
                    ToastUtils.showToast(PerfectInfoActivity.this,perfectInfoBean.getReason());
                }

            }
            @Override
            public void onFailure(Object error) {
                smartRefreshLayout.finishRefresh();
                Log.i("assistant","" + error.toString());
            }
        }).requestWeb(HttpUrlPath.URL_PERFECT_INFOR,accessToken,PerfectInfoBean.class,comment,adminUnitId,workNumStr,nameStr,startDate,endDate,oneUrl,twoUrl);

    }
    /**
     * Builds a rounded white "审核中" dialog from the dialog_help layout and keeps it in the dialog
     * field.
     */
    private void alertStatusChangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, cn.gd95009.zhushou.R.layout.dialog_help, null);
        LinearLayout ll_root = (LinearLayout) view.findViewById(cn.gd95009.zhushou.R.id.ll_root);
        TextView tv_detail=(TextView)view.findViewById(cn.gd95009.zhushou.R.id.tv_detail);
        TextView tv_content=(TextView)view.findViewById(cn.gd95009.zhushou.R.id.tv_content);
        TextView tv_title=(TextView)view.findViewById(cn.gd95009.zhushou.R.id.tv_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The rounded background is set only from API 16 up, because View.setBackground needs
            // that level.
            ll_root.setBackground(GradientDrawableUtils.getBackGround(getResources().getDimension(cn.gd95009.zhushou.R.dimen.dm010), getResources().getColor(R.color.white), 0f, 0));

        }
        tv_title.setText("审核中");
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_content.setText("市场监督管理局收到了您的资质申请，请耐心等待...");
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the rounded corners of the layout show through.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is applied after show(), through the window's attributes, making the dialog
        // the screen width minus 40dp.
        lp.width = (int) (ScreenUtil.getScreenWidth(PerfectInfoActivity.this) - PxUtils.dp2px(40)); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

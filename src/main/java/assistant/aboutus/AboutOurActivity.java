/*
 * Shows a static about page: initWidget colours the status bar, applies an asset font to the
 * title, and fills in the logo, version label, two intro paragraphs and two phone numbers. Tapping
 * back finishes the activity. Tapping either number stores which one was chosen in isFirst and
 * then requests the CALL_PHONE permission; doPhone reads that flag to dial the matching displayed
 * number, while dontGot shows a toast saying the permission is missing.
 */
package assistant.aboutus;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterPermissionActivity;
import assistant.utils.CommonUtil;
import assistant.utils.StatusBarUtil;

import com.just.agentweb.R;

import utils.AppUtils;
import utils.ToastUtils;

public class AboutOurActivity extends WaterPermissionActivity implements View.OnClickListener {


    private RelativeLayout rl_back;
    private TextView tv_title,tel,tel1;
    private ImageView iv_logo;
    private TextView tv_versionName;
    private TextView tv_title_intro;
    private TextView content_tv;
    private TextView content_tv1;
    private LinearLayout ll,ll_erweima;

    private SharedPreferences sps;
    private int areaCode;
    /**
     * Set in onClick just before the permission request; true selects tel1 and false selects tel
     * when doPhone runs.
     */
    private boolean isFirst;


    @Override
    protected void initWidget() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        StatusBarUtil.setLightMode(this);
        tv_title = findViewById(cn.gd95009.zhushou.R.id.tv_title);
        rl_back = findViewById(cn.gd95009.zhushou.R.id.rl_back);
        iv_logo = findViewById(cn.gd95009.zhushou.R.id.iv_logo);
        tv_versionName = findViewById(cn.gd95009.zhushou.R.id.tv_versionName);
        tv_title_intro = findViewById(cn.gd95009.zhushou.R.id.tv_title_intro);
        content_tv = findViewById(cn.gd95009.zhushou.R.id.content_tv);
        content_tv1 = findViewById(cn.gd95009.zhushou.R.id.content_tv1);
        tel1 = findViewById(cn.gd95009.zhushou.R.id.tel1);
        tel = findViewById(cn.gd95009.zhushou.R.id.tel);
        ll = findViewById(cn.gd95009.zhushou.R.id.ll);
        ll_erweima = findViewById(cn.gd95009.zhushou.R.id.ll_erweima);
        rl_back.setOnClickListener(this);
        tel1.setOnClickListener(this);
        tel.setOnClickListener(this);
        tv_title.setText("关于我们");
        // The typeface is created from the assets folder on every initWidget call and is applied
        // only to the title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/type1.TTF");
        tv_title.setTypeface(typeface);
        sps = getSharedPreferences("assistant", MODE_PRIVATE);
        areaCode = sps.getInt("area_code", 0);
        iv_logo.setImageResource(cn.gd95009.zhushou.R.mipmap.about_launcher);
        // The version string from AppUtils is appended after the letter V in the label.
        tv_versionName.setText("梯世界 V" + AppUtils.getVersionName());
        tv_title_intro.setText("梯世界简介");
        // Two full-width spaces are prefixed to each paragraph to indent its first line.
        content_tv.setText("　　" + getResources().getString(cn.gd95009.zhushou.R.string.about_content1));
        content_tv1.setText("　　" + getResources().getString(cn.gd95009.zhushou.R.string.about_content));
        // doPhone dials whatever these two views display, so editing these strings also changes
        // the numbers that get called.
        tel1.setText("400-000-0001");
        tel.setText("400-000-0002");
    }

    @Override
    protected int getContentLayoutId() {
        return cn.gd95009.zhushou.R.layout.activity_about_our;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case cn.gd95009.zhushou.R.id.rl_back:
                finish();
                break;
            case cn.gd95009.zhushou.R.id.tel1:
                isFirst = true;
                requestPermission(Manifest.permission.CALL_PHONE);
                break;
            case cn.gd95009.zhushou.R.id.tel:
                isFirst = false;
                requestPermission(Manifest.permission.CALL_PHONE);
                break;
        }
    }

    @Override
    protected void doPhone() {
        if (isFirst){
            // The number is read back from the view and trimmed, so the number dialed always
            // matches the text on screen.
            CommonUtil.callPhone(this,tel1.getText().toString().trim());
        }else {
            CommonUtil.callPhone(this,tel.getText().toString().trim());
        }
    }

    @Override
    protected void dontGot() {
        ToastUtils.showToast(this,"没有获取相应权限，无法进行操作");
    }
}

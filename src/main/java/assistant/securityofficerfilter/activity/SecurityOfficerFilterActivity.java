/*
 * Lets the user build a task filter (a radio choice, a wb company, a wy company and a start/end
 * date range) and returns it as JSON to the screen that launched it. initData starts two
 * asynchronous unit-list requests that fill parallel name and KvInfo lists, then restores any
 * filter passed in through the FILTER_BUNDLE extra. Each picker and radio callback writes straight
 * into the shared mFilterInfo and calls setView, so the labels always redraw from that one object.
 * On commit, filterFinish checks the date pair, serialises mFilterInfo back onto the launching
 * intent and finishes.
 */
package assistant.securityofficerfilter.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.bean.app.KvInfo;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import assistant.http.SafetyUnitBean;
import assistant.utils.NullUtil;
import assistant.utils.StatusBarUtil;

import cn.gd95009.zhushou.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import http.HttpUrlPath;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utils.SharedPreferencesHelper;

/**
 * Acts as its own click and checked-change listener, so onClick and onCheckedChanged tell sources
 * apart by view id.
 */
public class SecurityOfficerFilterActivity extends WaterBaseActivity implements View.OnClickListener, RadioButton.OnCheckedChangeListener {

    private static final String TAG = "SecurityOfficerFilterActivity";

    /**
     * Intent extra key used both ways: the caller passes the current filter as Gson JSON under it,
     * and filterFinish writes the edited filter back under the same key.
     */
    public static final String FILTER_BUNDLE = "filter_bundle";

    /**
     * The name lists feed the pickers and the KvInfo lists hold matching entries, appended
     * together so index i in a name list is the same unit as index i in its KvInfo list; the
     * select handlers rely on that.
     */
    private List<String> pickerWbList = new ArrayList<>();
    private List<String> pickerWyList = new ArrayList<>();
    private List<KvInfo> pickerWyBeanList = new ArrayList<>();
    private List<KvInfo> pickerWbBeanList = new ArrayList<>();

    /**
     * Picker views are rebuilt on every tap; the fields exist so each picker's custom layout
     * buttons can reach the instance to dismiss it or return its data.
     */
    private TimePickerView pvCustomTime;
    private OptionsPickerView optionsPickerBuilderWb;
    private OptionsPickerView optionsPickerBuilderWy;
    private TextView tv_title;

    private RelativeLayout rl_select_wy, rl_select_wb, rl_start_time, rl_end_time;
    private TextView rl_select_wy_tx, rl_select_wb_tx, rl_start_time_tx, rl_end_time_tx;
    private TextView commit, reset;
    private String accessToken;
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Starts as an empty filter so commit, reset and the pickers work even when no extra was
     * passed in.
     */
    private TaskFilterInfo mFilterInfo = new TaskFilterInfo();

    @Override
    protected void initWidget() {
        super.initWidget();

        StatusBarUtil.setColor(this, getResources().getColor(com.just.agentweb.R.color.white), 0);
        // 设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);

        // A missing token is read as the empty string, and getSafetyUnitList sends whatever value
        // is here with both requests.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        //获取accessToken,用来做其他请求的参数
        accessToken = (String) sharedPreferencesHelper.getSharedPreference("accessToken", "");

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("全部筛选");
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/type1.TTF");
        tv_title.setTypeface(typeFace);

        rl_select_wy = findViewById(R.id.rl_select_wy);
        rl_select_wb = findViewById(R.id.rl_select_wb);
        rl_start_time = findViewById(R.id.rl_start_time);
        rl_end_time = findViewById(R.id.rl_end_time);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);

        rl_select_wy_tx = findViewById(R.id.rl_select_wy_tx);
        rl_select_wb_tx = findViewById(R.id.rl_select_wb_tx);
        rl_start_time_tx = findViewById(R.id.rl_start_time_tx);
        rl_end_time_tx = findViewById(R.id.rl_end_time_tx);

        commit = findViewById(R.id.commit);
        reset = findViewById(R.id.reset);

        rl_select_wy.setOnClickListener(this);
        rl_select_wb.setOnClickListener(this);
        rl_start_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
        rb1.setOnCheckedChangeListener(this);
        rb2.setOnCheckedChangeListener(this);
        commit.setOnClickListener(this);
        reset.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Type 1 fills the maintenance (wb) lists and type 2 fills the property (wy) lists. The
        // requests run asynchronously, so the pickers have no entries until each response arrives.
        getSafetyUnitList(1);
        getSafetyUnitList(2);

        // Without an intent or a non-empty extra, the default filter stays and setView is skipped,
        // so the labels keep the values from the layout.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String bundleData = intent.getStringExtra(FILTER_BUNDLE);
        if (NullUtil.isStringEmpty(bundleData)) {
            return;
        }

        // The decoded object replaces the default; its type, wy, wb and date fields come straight
        // from the caller's JSON.
        mFilterInfo = new Gson().fromJson(bundleData, TaskFilterInfo.class);

        setView();
    }

    /**
     * Redraws every label from mFilterInfo, using a hint text for each field that is null or
     * empty; every change path ends here.
     */
    private void setView() {
        if (mFilterInfo == null) {
            return;
        }
        // Type 0 checks rb1 and any other value checks rb2. Checking a button fires
        // onCheckedChanged, which writes type back as 0 or 1, so a restored type of, say, 5
        // becomes 1.
        rb1.setChecked(mFilterInfo.type == 0);
        rb2.setChecked(mFilterInfo.type != 0);

        if (mFilterInfo.wy != null) {
            rl_select_wy_tx.setText(mFilterInfo.wy.v);
        }else {
            rl_select_wy_tx.setText("请选择物业公司");
        }

        if (mFilterInfo.wb != null) {
            rl_select_wb_tx.setText(mFilterInfo.wb.v);
        }else {
            rl_select_wb_tx.setText("请选择维保公司");
        }

        if (!NullUtil.isStringEmpty(mFilterInfo.date_s)) {
            rl_start_time_tx.setText(mFilterInfo.date_s);
        }else {
            rl_start_time_tx.setText("选择开始日期");
        }

        if (!NullUtil.isStringEmpty(mFilterInfo.date_e)) {
            rl_end_time_tx.setText(mFilterInfo.date_e);
        }else {
            rl_end_time_tx.setText("选择结束日期");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_wb:
                showPickWb();
                break;
            case R.id.rl_select_wy:
                showPickWy();
                break;
            case R.id.rl_start_time:
                showTimePickView(1);
                break;
            case R.id.rl_end_time:
                showTimePickView(2);
                break;
            case R.id.commit:
                filterFinish();
                break;
            case R.id.reset:
                resetFilter();
                break;
        }
    }

    /**
     * Requires either both dates or neither. Exactly one set shows a toast naming the missing date
     * and stays on the screen.
     */
    private void filterFinish() {
        boolean isSEmpty = NullUtil.isStringEmpty(mFilterInfo.date_s);
        boolean isEEmpty = NullUtil.isStringEmpty(mFilterInfo.date_e);

        // The two flags differ only when exactly one date is set; inside, only the empty one
        // triggers its toast.
        if (isSEmpty != isEEmpty) {
            if (isSEmpty) {
                ToastUtils.showShort("请输入开始日期");
            }
            if (isEEmpty) {
                ToastUtils.showShort("请输入结束日期");
            }
            return;
        }else {
            // Both dates are set here; they are parsed as yyyy-MM-dd, so the same day on both
            // sides gives equal millis and passes, while an end before the start is rejected.
            if (!isSEmpty) {
                //判断终止日期是不是小于开始日期
                long sTime = TimeUtils.string2Millis(mFilterInfo.date_s, "yyyy-MM-dd");
                long eTime = TimeUtils.string2Millis(mFilterInfo.date_e, "yyyy-MM-dd");

                if (eTime < sTime) {
                    ToastUtils.showShort("结束日期不应小于开始日期");
                    return;
                }
            }
        }

        // The result goes onto the intent that started this screen, so any other extras on it
        // travel back unchanged.
        Intent intent = getIntent();
        intent.putExtra(FILTER_BUNDLE, new Gson().toJson(mFilterInfo));
        // 200 >> 4 shifts 200 right by four bits, giving result code 12.
        setResult(200 >> 4, intent);
        finish();
    }

    /**
     * Clears the companies and dates but not type, so the radio selection survives a reset.
     */
    private void resetFilter() {
        mFilterInfo.reset();
        setView();
    }

    /**
     * Assigned in initWidget; onCheckedChanged dereferences rb2, so it must not fire before that.
     */
    private RadioButton rb1 = null;
    private RadioButton rb2 = null;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked){
            // Only a check counts; the unchecked event of the other button is ignored. The checked
            // button's id picks the value: rb2 gives 1, any other gives 0.
            if (rb2.getId() == compoundButton.getId()) {
                mFilterInfo.type = 1;
            }else {
                mFilterInfo.type = 0;
            }
        }
    }

    /**
     * Loads one unit list: type 1 fills the wb lists and any other type fills the wy lists,
     * sending the type as the unitType value.
     */
    private void getSafetyUnitList(final int type) {
        List<String> requestHead = new ArrayList<>();
        requestHead.add("unitType");

        RequestWebInfo requestWebInfo = new RequestWebInfo(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response object is cast to SafetyUnitBean, the class passed to requestWeb,
                // and each unit id becomes the KvInfo key as a string.
                List<SafetyUnitBean.DataBean> unitList = ((SafetyUnitBean) responseObj).getData();
                // An empty or missing list, like a failed request, leaves one placeholder entry so
                // the picker is never empty after the reply.
                if (NullUtil.isNotEmptyList(unitList)) {
                    for (SafetyUnitBean.DataBean bean : unitList) {
                        if (1 == type) {
                            pickerWbList.add(bean.getUnitName());
                            pickerWbBeanList.add(new KvInfo(String.valueOf(bean.getUnitId()), bean.getUnitName()));
                        }else {
                            pickerWyList.add(bean.getUnitName());
                            pickerWyBeanList.add(new KvInfo(String.valueOf(bean.getUnitId()), bean.getUnitName()));
                        }
                    }
                }else {
                    addNoUnit(type);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                addNoUnit(type);
            }
        });
        requestWebInfo.requestWeb(HttpUrlPath.GET_SAFETY_UNIT, accessToken, SafetyUnitBean.class, requestHead, new String[]{type + ""});
    }

    /**
     * Adds the placeholder name with an empty key; the select handlers skip empty keys, so
     * choosing it never changes the filter.
     */
    private void addNoUnit(int type) {
        if (1 == type) {
            pickerWbList.add("无");
            pickerWbBeanList.add(new KvInfo("", "无"));
        }else {
            pickerWyList.add("无");
            pickerWyBeanList.add(new KvInfo("", "无"));
        }
    }

    //选择维保公司
    public void showPickWb() {

        //选项选择器
        optionsPickerBuilderWb = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against an index outside the KvInfo list, for example when the picker is
                // opened before the request has answered and the list is still empty.
                if (options1 < 0 || options1 >= pickerWbBeanList.size()) {
                    return;
                }
                KvInfo kvInfo = pickerWbBeanList.get(options1);
                // The placeholder entry has an empty key, so picking it keeps the previously
                // chosen wb; setView still runs and redraws the old value.
                if (!NullUtil.isStringEmpty(kvInfo.k)) {
                    mFilterInfo.wb = kvInfo;
                }
                setView();
            }
        }).setLayoutRes(R.layout.layout_picker, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.cancel);
                final TextView tvConfig = (TextView) v.findViewById(R.id.config);
                TextView tvTitle = (TextView) v.findViewById(butterknife.R.id.title);
                tvTitle.setText("请选择维保公司");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerBuilderWb.dismiss();
                    }
                });
                // returnData makes the library call onOptionsSelect with the current wheel
                // position; cancel only dismisses, so no selection is applied.
                tvConfig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerBuilderWb.returnData();
                        optionsPickerBuilderWb.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.5f)
                .setContentTextSize(18)
                .setItemVisibleCount(3)
                .setTextColorOut(getResources().getColor(R.color.pick_view_out_text_color))
                .setTextColorCenter(getResources().getColor(R.color.S33))
                .build();

        // Uses whatever names have arrived so far; because the picker is rebuilt on each tap,
        // entries added after an earlier open show up next time.
        optionsPickerBuilderWb.setPicker(pickerWbList);
        optionsPickerBuilderWb.show();
    }

    //选择物业公司
    public void showPickWy() {
        //选项选择器
        optionsPickerBuilderWy = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same bounds guard and empty-key rule as the wb picker, applied to the wy lists.
                if (options1 < 0 || options1 >= pickerWyBeanList.size()) {
                    return;
                }
                KvInfo kvInfo = pickerWyBeanList.get(options1);
                if (!NullUtil.isStringEmpty(kvInfo.k)) {
                    mFilterInfo.wy = kvInfo;
                }
                setView();
            }
        }).setLayoutRes(R.layout.layout_picker, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.cancel);
                final TextView tvConfig = (TextView) v.findViewById(R.id.config);
                TextView tvTitle = (TextView) v.findViewById(butterknife.R.id.title);
                tvTitle.setText("请选择物业公司");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerBuilderWy.dismiss();
                    }
                });
                tvConfig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerBuilderWy.returnData();
                        optionsPickerBuilderWy.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.5f)
                .setContentTextSize(18)
                .setItemVisibleCount(3)
                .setTextColorOut(getResources().getColor(R.color.pick_view_out_text_color))
                .setTextColorCenter(getResources().getColor(R.color.S33))
                .build();

        // Shows the wy names, whose positions match pickerWyBeanList for the index lookup above.
        optionsPickerBuilderWy.setPicker(pickerWyList);
        optionsPickerBuilderWy.show();
    }

    /**
     * time_type 1 edits the start date and 2 the end date; any other value changes nothing but
     * still redraws the labels.
     */
    public void showTimePickView(final int time_type) {
        Calendar calendar = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats to yyyy-MM-dd, the same pattern filterFinish parses, so the stored
                // strings compare correctly there.
                String strTime = new SimpleDateFormat("yyyy-MM-dd") .format(date);
                if (time_type == 1) {
                    mFilterInfo.date_s = strTime;
                }else if (time_type == 2) {
                    mFilterInfo.date_e = strTime;
                }
                setView();
            }
        })
                .setDate(calendar)
                .setLayoutRes(R.layout.layout_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView dismissTmp = (ImageView) v.findViewById(R.id.dismiss);
                        Button btnConfirm = (Button) v.findViewById(R.id.confirm);
                        dismissTmp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setItemVisibleCount(3)
                .setDividerColor(getResources().getColor(com.just.agentweb.R.color.white))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextColorOut(getResources().getColor(R.color.pick_view_out_text_color))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The wheels start on today's date from the Calendar above and show only year, month and
        // day, per the setType flags.
        pvCustomTime.show();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_security_officer_filter;
    }

    /**
     * Round-trips as Gson JSON through FILTER_BUNDLE, so field names form the format shared with
     * the caller. type is 0 for rb1 and 1 for rb2; date_s and date_e are yyyy-MM-dd strings or
     * null.
     */
    public static class TaskFilterInfo {
        public int  type;
        public KvInfo wy;
        public KvInfo wb;
        public String date_s;
        public String date_e;

        /**
         * Leaves type as it is; setView shows the hint texts afterwards because every other field
         * becomes null.
         */
        void reset() {
            wy = null;
            wb = null;
            date_s = null;
            date_e = null;
        }
    }
}

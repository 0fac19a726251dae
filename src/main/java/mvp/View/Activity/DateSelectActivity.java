/*
 * Builds one tappable row per plan date in code inside the layout's ll container, each row showing
 * the date and a label from DateUtils.getTodayOrYesterday. A tap returns the chosen date with the
 * result code taken from ZhongTi_MaintainPlanActivity_View.dateResult; cancel closes without
 * setting a result.
 */
package mvp.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_PlanDate_Bean;

import utils.DateUtils;

/**
 * The days that have maintenance plans ("planDateList"); a tap returns the day as "currentDate"
 * with result 2.
 */
public class DateSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_select);
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        LinearLayout ll = findViewById(R.id.ll);
        List<ZhongTi_PlanDate_Bean> dates = getIntent().getParcelableArrayListExtra("planDateList");
        // 16dp turned into pixels with the screen density, e.g. 32 px at density 2.0, used on all
        // four sides of each row.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (final ZhongTi_PlanDate_Bean bean : dates) {
            TextView day = new TextView(this);
            day.setPadding(pad, pad, pad, pad);
            // planDate has to match the yyyy-MM-dd pattern, since it is parsed with it before the
            // label is computed.
            day.setText(bean.getPlanDate() + "  " + DateUtils.getTodayOrYesterday(DateUtils.parseDate(bean.getPlanDate(), "yyyy-MM-dd").getTime()));
            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is final in the loop so each row's listener returns its own date.
                    setResult(ZhongTi_MaintainPlanActivity_View.dateResult, new Intent().putExtra("currentDate", bean.getPlanDate()));
                    finish();
                }
            });
            ll.addView(day);
        }
    }
}

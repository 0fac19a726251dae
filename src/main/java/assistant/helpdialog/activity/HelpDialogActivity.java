/*
 * Shows the pushed rescue text under a fixed title; the detail tap passes the push's breakdownId
 * on to HelpActivity and closes this screen.
 */
package assistant.helpdialog.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import assistant.base.WaterBaseActivity;
import assistant.help.activity.HelpActivity;

import cn.gd95009.zhushou.R;

/**
 * Dialog-styled screen a rescue push opens: the push text, and "查看详情" opens the rescue task.
 */
public class HelpDialogActivity extends WaterBaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_help;
    }

    @Override
    protected void initWidget() {
        // A missing breakdownId extra reads as 0 and is still passed on unchanged.
        final long breakdownId = getIntent().getLongExtra("breakdownId", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("困人救援");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HelpDialogActivity.this, HelpActivity.class).putExtra("breakdownId", breakdownId));
                // Finishing here keeps the dialog off the back stack behind the task screen.
                finish();
            }
        });
    }
}

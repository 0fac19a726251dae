package assistant.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import base.BaseApplication;

/**
 * Subclasses supply the layout id. onCreate sets it, then runs initWidget and initData; the
 * activity is kept in the application's ActivityManage while it lives.
 */
public abstract class WaterBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        BaseApplication.getApplication().getActivityManage().addActivity(this);
        initWidget();
        initData();
    }

    protected abstract int getContentLayoutId();

    protected void initWidget() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getApplication().getActivityManage().removeActivity(this);
    }
}

/*
 * Base fragment that calls subclass hooks in a fixed order across the lifecycle. initArgs gets the
 * arguments Bundle on attach, initWidget gets the root view inflated from getContentLayoutId, and
 * initData runs once that view has been created. Subclasses must supply the layout id; the other
 * hooks are empty by default.
 */
package assistant.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class WaterBaseFragment extends Fragment {
    /**
     * Assigned in onAttach only after initArgs returns, so on first attach this is still null
     * while initArgs runs.
     */
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initArgs(getArguments());
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 初始化根布局
        View view = inflater.inflate(getContentLayoutId(), container, false);
        // 初始化控件
        initWidget(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化的操作
        initData();
    }

    /**
     * 初始化相关参数
     *
     * @param bundle 参数Bundle
     */
    protected void initArgs(Bundle bundle) {

    }

    /**
     * 初始化Fragment视图
     *
     * @param root 根布局
     */
    protected void initWidget(View root) {

    }

    /**
     * 得到布局的id
     *
     * @return 布局文件id
     */
    protected abstract int getContentLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    public boolean onBackPressed() {
        return false;
    }
}

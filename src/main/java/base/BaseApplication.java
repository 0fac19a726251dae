/*
 * Process-wide setup and shared static state for the app. The static block sets default refresh
 * header and footer builders, and attachBaseContext publishes the instance statically before
 * onCreate runs. onCreate sets up the activity list, router, logger, crash handler, database and
 * MMKV. It then runs init, which sets up push and maps, either immediately or only once
 * TaskFragment calls back, depending on the ISFIRST preference. Static accessors expose the DAO
 * session, a shared maintenance list bean and a login check based on the stored access token.
 */
package base;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import assistant.home.fragment.TaskFragment;

import cn.gd95009.zhushou.R;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mmkv.MMKV;

import entrty.DaoMaster;
import entrty.DaoSession;

import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;

import evvoria.ActivityManage;

import utils.AppUtils;
import utils.BadgerUtil;
import utils.CrashHandler;
import utils.L;
import utils.SharedPreferencesHelper;

//SmartRefreshLayout 下拉刷新的设置 尽量放在 BaseApplication 中
public class BaseApplication extends Application {
    /**
     * Assigned in attachBaseContext, so it is available before onCreate and to everything called
     * from it.
     */
    public static Context applicationContext;
    private static BaseApplication application;
    /**
     * Null until initGreenDao runs in onCreate.
     */
    private static DaoSession daoSession;
    /**
     * Lives only in memory for the process and is read and written through the static accessors
     * below.
     */
    private static ZhongTi_MaintainList_Bean maintainListBean;

    /**
     * Set only inside init, so it stays null while init is deferred.
     */
    public static String registrationId;

    public static int flag = 1;
    /**
     * Created in onCreate; getActivityManage also creates it if it is still null.
     */
    private ActivityManage activityManage;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Sets the theme colors on each refresh layout that asks for a default header.
                layout.setPrimaryColorsId(R.color.app_color, android.R.color.white);//全局设置主题颜色
                return new MaterialHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The Translate style makes the footer move along with the content.
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
        applicationContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /* 获取当前进程名称 */
        String processName = AppUtils.getCurProcessName(this);
        L.e("bbbbbbbbbbbbb", "进程名：" + processName);

        // Created before any activity can register itself through getActivityManage.
        activityManage = new ActivityManage();
        initARouter();
        initLogger();
        initCrashManage();
        initGreenDao();

        /* 初始化 MMKV */
        initMMKV();

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "SharedPreferences_User");
        // The key defaults to true, so when it is absent JCollectionAuth consent is withheld and
        // init waits for TaskFragment to call onInit. Once it is stored as false, init runs right
        // away. This file never writes the key.
        if (!(boolean) sharedPreferencesHelper.getSharedPreference("ISFIRST", true)) {
            init();
        } else {
            JCollectionAuth.setAuth(this, false);
            TaskFragment.setDelayInitListener(new TaskFragment.OnDelayInitListener() {
                @Override
                public void onInit() {
                    // The qualified call reaches the outer class's private init from inside the
                    // anonymous listener.
                    BaseApplication.this.init();
                }
            });
        }
    }

    private void initMMKV() {
        /* 得到 MMKV 存储RootDir 路径 */
        String rootDir = MMKV.initialize(this);/* MMKV的初始化 */
        Log.e("mmkv", "存储路径:" + rootDir);
    }

    /**
     * Consent is granted first, then the push and map SDKs start; the privacy calls must come
     * before the SDK initialization calls that follow.
     */
    private void init() {
        JCollectionAuth.setAuth(this, true);
        /* 确保在调用任何与地图相关的接口之前，先调用如下接口，同意用户隐私政策 */
        SDKInitializer.setAgreePrivacy(this, true);

        /* 确保在调用接口之前，先调用如下接口 */
        LocationClient.setAgreePrivacy(true);
        /*setDebugMode: 是否开启极光推送 Log 输出 */
        JPushInterface.setDebugMode(false);
        /*初始化SDK*/
        JPushInterface.init(this);
        /*获取极光推送【Registration ID】*/
        registrationId = JPushInterface.getRegistrationID(this);
        Log.e("registrationId","registrationId:"+registrationId);

        //在使用SDK各组间之前初始化 context 信息，传入ApplicationContext
        SDKInitializer.initialize(this);
        // 使用百度坐标系
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /************************************** methods *************************************************/
    private void initGreenDao() {
        /* 创建数据库*/
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, "cache.db").getWritableDatabase();
        /* 获取 DaoSession*/
        daoSession = new DaoMaster(db).newSession();
    }

    private void initCrashManage() {
        CrashHandler.getInstance().init(getApplicationContext());
    }


    /**
     * 初始化AutoRouter
     */
    private void initARouter() {
        // openLog is called before init so that logging applies during ARouter's setup.
        ARouter.openLog();
        ARouter.init(this);
    }

    /**
     * 初始化Logger
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  //（可选）是否显示线程信息
                .methodCount(2)         //（可选）要显示的方法行数
                .methodOffset(7)        //（可选）设置调用堆栈的函数偏移值
                .logStrategy(new LogcatLogStrategy()) //（可选）更改要打印的日志策略
                .tag("AMD")   //（可选）每个日志的全局标记
                .build();

        // isLoggable always returns false, so no Logger output is printed at any priority.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                /* 日志开关：关闭输出 */
                return false;
            }
        });
    }

    /**
     * 获取Application
     */
    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI is no longer visible, which is the
        // moment the launcher badge gets refreshed.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Log.i("bo", "APP遁入后台");
            BadgerUtil.updateBadger(getApplicationContext());
        }
    }

    @Override
    public void onTerminate() {
        // The platform does not call onTerminate on real devices, so this cleanup runs only on
        // emulators.
        super.onTerminate();
        exitApp();
        ARouter.getInstance().destroy();/* ARouter回收... */
    }

    public void exitApp() {
        // Activities are finished before the process kills itself; System.exit follows as a second
        // way to stop the process.
        activityManage.finishAll();
        /*清理缓存 kill 自己*/
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);/*0表示程序正常终止*/
    }

    public ActivityManage getActivityManage() {
        // The null check covers callers that run before onCreate has created the manager.
        if (activityManage == null) activityManage = new ActivityManage();
        return activityManage;
    }

    public static boolean isLogin() {
        // This reads the same preference file used elsewhere for user data; a missing, null or
        // empty accessToken counts as logged out.
        SharedPreferencesHelper sp = new SharedPreferencesHelper(getApplication(), "SharedPreferences_User");
        String accessToken = (String) sp.getSharedPreference("accessToken", "");
        if (accessToken == null || accessToken.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    //GreenDao操作数据库
    public static DaoSession getDaoSession() {
        // Returns null if called before onCreate has run initGreenDao.
        return daoSession;
    }

    public static ZhongTi_MaintainList_Bean getMaintainListBean() {
        return maintainListBean;
    }

    public static void setMaintainListBean(ZhongTi_MaintainList_Bean bean) {
        maintainListBean = bean;
    }
}

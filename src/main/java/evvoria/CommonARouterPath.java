/*
 * Holds the route paths and the login flag used for ARouter navigation. Each path is built as
 * ARouterHttp + TAG + a page name, so every route shares the prefix "/ARouterHttp/zhongti/".
 * LOGIN_NEEDED is the value LoginInterceptor compares with a route's extra to decide whether a
 * login check is needed.
 */
package evvoria;

public final class CommonARouterPath {
    /**
     * Compared with Postcard.getExtra() by plain equality, so only routes whose extra is exactly 1
     * get the login check, and any other extra value is let through.
     */
    public static final int LOGIN_NEEDED = 1;

    /**
     * Middle path segment; its trailing slash lets it be joined directly before a page name.
     */
    public final static String TAG = "zhongti/";

    /**
     * Leading segment with slashes on both sides; ARouter takes the first path segment as the
     * default group, so every route here falls in group ARouterHttp.
     */
    public final static String ARouterHttp = "/ARouterHttp/";

    /**
     * Example of the concatenation: this resolves to "/ARouterHttp/zhongti/LoginActivity". All
     * fields here are compile-time constants, so they are inlined into code that reads them, and a
     * changed value only takes effect where that code is recompiled.
     */
    public final static String ZHONGTI_URL_LOGIN_ACTIVITY = ARouterHttp + TAG + "LoginActivity";

    public final static String ZHONGTI_URL_REGISTER_ACTIVITY = ARouterHttp + TAG + "RegisterActivity";

    public final static String ZHONGTI_URL_FORGETPWDGETCODE_ACTIVITY = ARouterHttp + TAG + "ForgetPwdGetCodeActivity";

    public final static String ZHONGTI_URL_FORGETPWD_ACTIVITY = ARouterHttp + TAG + "ForgetPwdActivity";

    public final static String ZHONGTI_URL_CHECKCODE_ACTIVITY = ARouterHttp + TAG + "CheckCodeActivity";

    public final static String ZHONGTI_URL_SETPWD_ACTIVITY = ARouterHttp + TAG + "SetPwdActivity";

    public final static String ZHONGTI_URL_CHANGEPWD_ACTIVITY = ARouterHttp + TAG + "ChangePwdActivity";

    /**
     * The final segment is PerfectInforActivity, which differs from the constant's name.
     */
    public final static String ZHONGTI_URL_PERFECT_ACTIVITY = ARouterHttp + TAG + "PerfectInforActivity";

    public final static String ZHONGTI_URL_MYINFOR_ACTIVITY = ARouterHttp + TAG + "MyInforActivity";

    public final static String ZHONGTI_URL_SCAN_ACTIVITY = ARouterHttp + TAG + "ScanActivity";

    public final static String ZHONGTI_URL_APPLY_LIFT_ACTIVITY = ARouterHttp + TAG + "ApplyLiftActivity";

    public final static String ZHONGTI_URL_FEEDBACK_ACTIVITY = ARouterHttp + TAG + "FeedBackActivity";

    public final static String ZHONGTI_URL_UNITY_ACTIVITY = ARouterHttp + TAG + "UnityActivity";

    public final static String ZHONGTI_URL_MAIN_ACTIVITY = ARouterHttp + TAG + "MainActivity";

    public final static String ZHONGTI_SAFER_MAINTAIN_CONFIRM = ARouterHttp + TAG + "SaferMaintainConfirm";

    public final static String ZHONGTI_URL_LOCATION_REPORT_ACTIVITY = ARouterHttp + TAG + "LocationReportActivity";

    public final static String ZHONGTI_URL_COMMON_WEBVIEW = ARouterHttp + TAG + "CommonWebView";

    /**
     * Unlike its neighbours, the last segment is the lower-case "tbs_webview" rather than an
     * Activity-style name, and it must match the path declared on the target exactly.
     */
    public final static String TBS_COMMON_WEBVIEW = ARouterHttp + TAG + "tbs_webview";

    public final static String ZHONGTI_URL_MESSAGELIST_ACTIVITY = ARouterHttp + TAG + "MessageListActivity";

    public final static String ZHONGTI_URL_ELEVATOR_DATA_ACTIVITY = ARouterHttp + TAG + "ElevatorDataActivity";

    public final static String ZHONGTI_URL_MAINTAIN_RECORD_ACTIVITY = ARouterHttp + TAG + "MaintainRecordActivity";

    public final static String ZHONGTI_URL_MAINTAIN_RECORD_TAB_ACTIVITY = ARouterHttp + TAG + "MaintainRecordTabActivity";

    public final static String ZHONGTI_URL_SELECTDATE_ACTIVITY = ARouterHttp + TAG + "SelectDateActivity";

    public final static String ZHONGTI_URL_CIRCUITRY_DIAGRAM_ACTIVITY = ARouterHttp + TAG + "CircuitryDiagramActivity";

    public final static String ZHONGTI_URL_MAINTAIN_PLAN_ACTIVITY = ARouterHttp + TAG + "MaintainPlanActivity";

    public final static String ZHONGTI_URL_MAINTAIN_DETAILS_ACTIVITY = ARouterHttp + TAG + "MaintainDetailsActivity";

    public final static String ZHONGTI_SELECT_WORKER = ARouterHttp + TAG + "SelectWorkerActivity";

    public final static String ZHONGTI_SELECT_SAFETY_OFFICER = ARouterHttp + TAG + "SelectSafetyOfficerActivity";

    /**
     * Resolves to "/ARouterHttp/zhongti/QianMingActivity".
     */
    public final static String QIAN_MING = ARouterHttp + TAG + "QianMingActivity";

    public final static String ZHONGTI_URL_TODAY_TASK_ACTIVITY = ARouterHttp + TAG + "TodayTaskActivity";

    public final static String ZHONGTI_URL_MATAIN_DETAIL_ACTIVITY = ARouterHttp + TAG + "MatainDetailActivity";

    public final static String ZHONGTI_URL_PHOTOGRAPH_ACTIVITY = ARouterHttp + TAG + "PhotographActivity";

    public final static String ZHONGTI_URL_REPAIR_DETAIL_ACTIVITY = ARouterHttp + TAG + "RepairDetailActivity";

    public final static String ZHONGTI_URL_REPAIR_SUBMIT_ACTIVITY = ARouterHttp + TAG + "RepairDetailSubmitActivity";

    public final static String ZHONGTI_URL_SEARCH_ACTIVITY = ARouterHttp + TAG + "SearchActivity";

    public final static String ZHONGTI_URL_LIFT_ACTIVITY = ARouterHttp + TAG + "MyLiftActivity";

    public final static String ZHONGTI_URL_INPUT_EQUIPMENT_CODE_ACTIVITY = ARouterHttp + TAG + "InputEquipmentCodeActivity";

    public final static String ZHONGTI_LIFT_FILE_ACTIVITY = ARouterHttp + TAG + "MyLiftFileActivity";

    public final static String ZHONGTI_URL_ELEVATOR_SCAN_INFO_ACTIVITY = ARouterHttp + TAG + "ElevatorScanInfoActivity";

    /**
     * The constant is named HISTORYSTATISC while the path segment is HistoryStaticActivity; route
     * matching uses only the string value.
     */
    public final static String ZHONGTI_URL_HISTORYSTATISC_ACTIVITY = ARouterHttp + TAG + "HistoryStaticActivity";

    public final static String ZHONGTI_URL_FAULT_REASON_ACTIVITY = ARouterHttp + TAG + "FaultReasonActivity";
}

/*
 * Builds the absolute addresses of the server API by joining `HttpHostPath.HOST` with fixed
 * endpoint paths and keeping them as public static strings that request code reads by field name.
 * Every field except `URL_GET_GET_PROJECT` is non-final, and each one is filled twice: once by its
 * initializer when the class first loads, and again whenever `reGet()` runs. A field therefore
 * holds whatever `HOST` was at the last of these two moments, not its current value. The required
 * order is to change `HttpHostPath.HOST` first and then call `reGet()`; otherwise every address
 * keeps pointing at the old host.
 */
package http;

/**
 * URL 用到的网络地址存储类
 */
public class HttpUrlPath {
    //获取新项目名称的URL
    public static final String URL_GET_GET_PROJECT="maintainManage/getProject";
    /**
     * Each initializer concatenates `HOST` when `HttpUrlPath` is first used, so a `HOST` change
     * made later does not reach these fields until `reGet()` runs. No path starts with a slash, so
     * a joined address is well formed only if `HOST` ends in one. For example, a `HOST` ending in
     * "/" gives that prefix plus "user/login".
     */
    public static String URL_USER_LOGIN                         = HttpHostPath.HOST +"user/login";
    /**
     * Holds the same path as `URL_LOGOUT`, so the two fields always carry the same address, both
     * here and after `reGet()`.
     */
    public static String URL_USER_LOGOUT                        = HttpHostPath.HOST +"user/logout";
    public static String URL_GET_TOGAY_MAINTAIN_DATA            = HttpHostPath.HOST +"maintainManage/getTodayMaintainData";
    /**
     * Both this and `URL_GET_URGENT_REPAIR_DATA` live in urgentRepair, but they differ: this one
     * takes the "today…ByUser" path and the other takes "…ByUserId".
     */
    public static String URL_GET_TOGAY_URGENT_REPAIR_DATA       = HttpHostPath.HOST +"urgentRepair/getTodayUrgentRepairDataByUser";
    public static String URL_USER_MESSAGE_LIST                  = HttpHostPath.HOST +"messageManage/getMessageListByUserId";
    /**
     * Same "user/info" path as `URL_USERINFOR`; either field yields an identical address.
     */
    public static String URL_USER_GET_USER_INFO                 = HttpHostPath.HOST +"user/info";
    public static String URL_USER_GET_SPLASH_CONFIG             = HttpHostPath.HOST +"config/splash";
    public static String URL_GET_ELEVATOR_BRAND                 = HttpHostPath.HOST +"elevatorManage/brand";
    public static String URL_GET_ELEVATOR_MODEL                 = HttpHostPath.HOST +"elevatorManage/model";
    public static String URL_GET_PROCEDURE_DETAIL               = HttpHostPath.HOST +"elevatorManage/procedureDetail";
    /**
     * The tab characters before the equals sign are whitespace only and do not end up in the
     * string.
     */
    public static String URL_UNITY_LIST						 	= HttpHostPath.HOST +"housingEstateManage/getHousingListByuserId";
    public static String URL_LIFT_LIST                          = HttpHostPath.HOST +"elevatorManage/getElevatorListById";
    /**
     * Despite the field name, the path sent is "userManage/userSignIn", so location reports go to
     * the sign-in endpoint.
     */
    public static String URL_LOCATION_REPORT                    = HttpHostPath.HOST +"userManage/userSignIn";
    public static String URL_GET_MAINTAIN_LIST                  = HttpHostPath.HOST +"maintainManage/getMaintainList";
    public static String URL_LIFT_BASIC                         = HttpHostPath.HOST +"elevatorManage/elevatorDetail";
    public static String URL_MAIN_PLAN                         = HttpHostPath.HOST +"maintainManage/getMaintainPlan";
    public static String URL_REPAIR_DETAIL         = HttpHostPath.HOST +"urgentRepair/getUrgentRepairDetailById";
    /**
     * `URL_MAITAIN_DETAIL` carries this same "getMaintainDetailByPlanId" path.
     */
    public static String URL_GET_MAINTAIN_DETAIL_BY_ID         = HttpHostPath.HOST +"maintainManage/getMaintainDetailByPlanId";
    /**
     * The path uses the "newStartMaintain" endpoint rather than one named "startMaintain";
     * whatever calls this field talks to that exact path.
     */
    public static String URL_START_MAINTAIN = HttpHostPath.HOST +"maintainManage/newStartMaintain";
    /**
     * `URL_YINGJI_LIST` holds the same path as this field.
     */
    public static String URL_GET_URGENT_REPAIR_DATA = HttpHostPath.HOST +"urgentRepair/getUrgentRepairDataByUserId";
    public static String URL_GET_BREAKDOWN_TASK_COUNT = HttpHostPath.HOST +"urgentRepair/getBreakdownTaskCount";
    public static String URL_GET_MAINTAIN_TASK_COUNT = HttpHostPath.HOST +"maintainManage/getMaintainTaskCount";
    public static String URL_GET_QINIU_TOKEN                    = HttpHostPath.HOST +"qiniu/tokenhn";
    /**
     * Points at "newAddMaintainLogByUserId"; `URL_ADD_MAINTAIN_CONFIRM_LOG_BY_ID` further down is
     * a separate endpoint for confirm logs.
     */
    public static String URL_ADD_MAINTAIN_LOG_BY_ID             = HttpHostPath.HOST +"maintainManage/newAddMaintainLogByUserId";
    public static String URL_LOGOUT                    = HttpHostPath.HOST +"user/logout";
    public static String URL_CHANGE_PASSWORD                    = HttpHostPath.HOST +"user/changePassword";
    public static String URL_FEED_BACK                 = HttpHostPath.HOST +"user/sendFeedback";
    public static String URL_IMAGETOKEN                 = HttpHostPath.HOST +"user/sendFeedback";
    public static String URL_PERFECT_INFOR                      = HttpHostPath.HOST +"user/completion";
    public static String URL_MAITAIN_DETAIL = HttpHostPath.HOST +"maintainManage/getMaintainDetailByPlanId";
    /**
     * The missing spaces around the plus make no difference: the result is still `HOST` followed
     * directly by the path.
     */
    public static String URL_CHECK_REGISTER = HttpHostPath.HOST+"user/checkRegister";
    public static String URL_GET_CODE = HttpHostPath.HOST +"user/getCheckCode";
    /**
     * The path spelling "checkCaptha" is what goes on the wire, so it must match the server
     * exactly and must not be corrected here alone.
     */
    public static String URL_CHECK_CODE = HttpHostPath.HOST +"user/checkCaptha";
    public static String URL_REGISTER = HttpHostPath.HOST +"user/register";
    public static String URL_CHECKVERSION  = HttpHostPath.HOST +"config/version";
    public static String URL_USERINFOR  = HttpHostPath.HOST +"user/info";
    public static String URL_ADD_URGENT_REPAIR_LOG_BY_USERID = HttpHostPath.HOST +"urgentRepair/addUrgentRepairLogByUserId";
    public static String URL_MAITAINPLAN_STATISTIC  = HttpHostPath.HOST +"maintainManage/getMaintainLogData";
    public static String URL_YINGJI_LIST  = HttpHostPath.HOST +"urgentRepair/getUrgentRepairDataByUserId";
    public static String URL_REPAIR_LIST  = HttpHostPath.HOST +"urgentRepair/getUrgentRepair";
    public static String URL_SEND_CAPTCHA                       = HttpHostPath.HOST +"user/sendCaptcha";
    public static String URL_RETRIEVEPASSWORD                       = HttpHostPath.HOST +"user/retrievePassword";
    public static String URL_UploadMyPhoto = HttpHostPath.HOST +"user/uploadPortrait";
    public static String URL_GET_MAINTAIN_PLAN_DATELIST  = HttpHostPath.HOST +"maintainManage/getMaintainPlanDateList";
    /**
     * The path uses "getNewMaintainProject", which differs from the relative
     * "maintainManage/getProject" in the final field `URL_GET_GET_PROJECT`.
     */
    public static String URL_GET_MAINTAIN_PROJECT  = HttpHostPath.HOST +"maintainManage/getNewMaintainProject";
    public static String URL_SEARCH_KEYWORD  = HttpHostPath.HOST +"adminUnitManage/findAdminUnitByKeyWord";
    public static String URL_GET_BREAKDOWN_REASON  = HttpHostPath.HOST +"urgentRepair/getBreakdownReason";
    public static String URL_GET_ELEVATOR_SCAN_DETAIL  = HttpHostPath.HOST +"elevatorManage/getElevatorScanDetail";
    public static String URL_ELEVATOR_SCAN  = HttpHostPath.HOST +"elevatorManage/elevatorScan";
    /**
     * The extra space after "static" does not change the declaration; this field is just as
     * mutable and is also reassigned in `reGet()`.
     */
    public static  String URL_LOCATION_CHECK = HttpHostPath.HOST +"maintainManage/locationCheck";
    public static  String URL_APPLY_LIFT = HttpHostPath.HOST +"elevatorManage/getElevatorApplyList";
    public static  String URL_APPLY_ELEVATOR = HttpHostPath.HOST +"elevatorManage/elevatorApply";
    public static  String URL_UPDATE_ELEVATOR_MAINTAIN_PLAN = HttpHostPath.HOST +"maintainManage/updateElevatorMaintainPlan";
    public static  String URL_IS_HAVING_MAINTAIN_PLAN = HttpHostPath.HOST +"maintainManage/isHavingMaintainPlan";
    public static  String URL_ADD_ELEVATOR_MAINTAIN_PLAN = HttpHostPath.HOST +"maintainManage/addElevatorMaintainPlan";
    /**
     * The last field of the first block; `reGet()` reassigns this block in the same order, which
     * keeps the two lists easy to compare.
     */
    public static  String URL_UPLOAD_CRASH_FILE = HttpHostPath.HOST +"urgentRepair/addClientCollapseLog";

    /**
     * A fully absolute address that does not use `HOST`, so a host switch leaves it unchanged;
     * `reGet()` writes back the same literal.
     */
    public static String URL_EXPLAN = "https://learn.liftapp.example/app_flow_path.html"; //学习路径地址
    public static  String URL_ADD_MAINTAIN_CONFIRM_LOG_BY_ID = HttpHostPath.HOST +"maintainManage/addMaintainConfirmLogByUserId";
    /**
     * `DUO_TI_QUR_REN` follows the same host-plus-path form as the `URL_` fields and is refreshed
     * by `reGet()` like them.
     */
    public static  String DUO_TI_QUR_REN = HttpHostPath.HOST +"maintainManage/maintainConfirms";
	/**
	 * This group and the next few lines are indented with tabs rather than spaces; that affects
	 * only layout, not the values.
	 */
	public static String URL_FIND_BREAKDOWN_TRAPPED_RESCUE_TASK = HttpHostPath.HOST +"urgentRepair/findBreakdownTrappedRescueTask";
	public static String URL_FIND_TRAP_TASK_DETAIL = HttpHostPath.HOST +"urgentRepair/findTrapTaskDetail";
	public static String URL_ADD_TRAP_TASK_LOG_BY_USER_ID = HttpHostPath.HOST +"urgentRepair/addTrapTaskLogByUserId";
	public static String URL_FIND_TRAP_TASK_LIST = HttpHostPath.HOST +"urgentRepair/findTrapTaskList";
	/**
	 * `URL_GET_TRAP_TASK` and `URL_FIND_TRAP_TASK_LIST` point at different urgentRepair paths, so
	 * a trapped-rescue list and a single task fetch hit separate endpoints.
	 */
	public static String URL_GET_TRAP_TASK = HttpHostPath.HOST +"urgentRepair/getTrapTask";
	/**
	 * Unlike its neighbours, this one is under messageManage rather than urgentRepair.
	 */
	public static String URL_FIND_TRAPPED_RESCUE_TASK_MESSAGE = HttpHostPath.HOST +"messageManage/findTrappedRescueTaskMessage";
	public static String URL_RESCUE_REPORT_LOCATION = HttpHostPath.HOST +"urgentRepair/rescueReportLocation";
	public static String URL_USER_UPDATE_IF_READ = HttpHostPath.HOST +"user/updateIfRead";
	/**
	 * The space-padded plus used from here on produces the same kind of string as the unspaced
	 * form above.
	 */
	public static String URL_REPAIR_AND_HELP_CONFIRM_LIST = HttpHostPath.HOST + "urgentRepair/findUrgentRepairConfirmLogByUserId";
	public static String URL_REPAIR_CONFIRM_COMMIT = HttpHostPath.HOST + "urgentRepair/addUrgentRepairConfirmLogByUserId";
    /**
     * Names without the `URL_` prefix, such as this one and the three below, are still host-based
     * addresses and are covered by `reGet()`.
     */
    public static String GET_TONGZU_CHENGYUAN = HttpHostPath.HOST + "userManage/findDoubleSameGroupUserList";

    public static String BAO_YANG_TIME = HttpHostPath.HOST + "maintainManage/getMaintainHandlingTime";
    public static String GET_SAFETY_OFFICER = HttpHostPath.HOST + "maintainManage/getSafeties";
    /**
     * `GET_SAFETY_OFFICER` and `GET_SAFETY_UNIT` are separate endpoints under maintainManage,
     * returning officers and unit lists respectively.
     */
    public static String GET_SAFETY_UNIT = HttpHostPath.HOST + "maintainManage/getSafetyUnitList";
	
	/**
	 * These three coordinate endpoints share the "elevatorCoordinate/" prefix and differ only in
	 * the final segment: add, list or update.
	 */
	public static String URL_COORDINATE_ADD = HttpHostPath.HOST + "elevatorCoordinate/add";
    public static String URL_COORDINATE_LIST = HttpHostPath.HOST + "elevatorCoordinate/list";
    public static String URL_COORDINATE_UPDATE = HttpHostPath.HOST + "elevatorCoordinate/update";
    
    /**
     * Rebuilds every non-final address from the current `HttpHostPath.HOST` by repeating each
     * initializer's expression. `URL_GET_GET_PROJECT` is final and relative, so it is left alone.
     * Callers must set `HOST` before calling this. Any address a caller copied into its own
     * variable beforehand keeps the old host, because only these fields are overwritten.
     */
    public static void reGet() {
        // `HOST` is read afresh on each line. If `HOST` were changed partway through by another
        // thread, earlier and later fields could end up on different hosts.
        URL_USER_LOGIN                         = HttpHostPath.HOST +"user/login";
        URL_USER_LOGOUT                        = HttpHostPath.HOST +"user/logout";
        URL_GET_TOGAY_MAINTAIN_DATA            = HttpHostPath.HOST +"maintainManage/getTodayMaintainData";
        URL_GET_TOGAY_URGENT_REPAIR_DATA       = HttpHostPath.HOST +"urgentRepair/getTodayUrgentRepairDataByUser";
        URL_USER_MESSAGE_LIST                  = HttpHostPath.HOST +"messageManage/getMessageListByUserId";
        URL_USER_GET_USER_INFO                 = HttpHostPath.HOST +"user/info";
        URL_USER_GET_SPLASH_CONFIG             = HttpHostPath.HOST +"config/splash";
        URL_GET_ELEVATOR_BRAND                 = HttpHostPath.HOST +"elevatorManage/brand";
        URL_GET_ELEVATOR_MODEL                 = HttpHostPath.HOST +"elevatorManage/model";
        URL_GET_PROCEDURE_DETAIL               = HttpHostPath.HOST +"elevatorManage/procedureDetail";
        // Tabs here match the declaration's layout and do not change the value.
        URL_UNITY_LIST						 	= HttpHostPath.HOST +"housingEstateManage/getHousingListByuserId";
        URL_LIFT_LIST                          = HttpHostPath.HOST +"elevatorManage/getElevatorListById";
        URL_LOCATION_REPORT                    = HttpHostPath.HOST +"userManage/userSignIn";
        URL_GET_MAINTAIN_LIST                  = HttpHostPath.HOST +"maintainManage/getMaintainList";
        URL_LIFT_BASIC                         = HttpHostPath.HOST +"elevatorManage/elevatorDetail";
        URL_MAIN_PLAN                         = HttpHostPath.HOST +"maintainManage/getMaintainPlan";
        URL_REPAIR_DETAIL         = HttpHostPath.HOST +"urgentRepair/getUrgentRepairDetailById";
        URL_GET_MAINTAIN_DETAIL_BY_ID         = HttpHostPath.HOST +"maintainManage/getMaintainDetailByPlanId";
        URL_START_MAINTAIN = HttpHostPath.HOST +"maintainManage/newStartMaintain";
        URL_GET_URGENT_REPAIR_DATA = HttpHostPath.HOST +"urgentRepair/getUrgentRepairDataByUserId";
        URL_GET_BREAKDOWN_TASK_COUNT = HttpHostPath.HOST +"urgentRepair/getBreakdownTaskCount";
        URL_GET_MAINTAIN_TASK_COUNT = HttpHostPath.HOST +"maintainManage/getMaintainTaskCount";
        // The path must match the declaration's "qiniu/tokenhn" exactly; the two sites are kept in
        // sync only by hand.
        URL_GET_QINIU_TOKEN                    = HttpHostPath.HOST +"qiniu/tokenhn";
        URL_ADD_MAINTAIN_LOG_BY_ID             = HttpHostPath.HOST +"maintainManage/newAddMaintainLogByUserId";
        URL_LOGOUT                    = HttpHostPath.HOST +"user/logout";
        URL_CHANGE_PASSWORD                    = HttpHostPath.HOST +"user/changePassword";
        URL_FEED_BACK                 = HttpHostPath.HOST +"user/sendFeedback";
        // Refreshed to the same path it was declared with, so its address after a host switch
        // matches `URL_FEED_BACK`.
        URL_IMAGETOKEN                 = HttpHostPath.HOST +"user/sendFeedback";
        URL_PERFECT_INFOR                      = HttpHostPath.HOST +"user/completion";
        URL_MAITAIN_DETAIL = HttpHostPath.HOST +"maintainManage/getMaintainDetailByPlanId";
        URL_CHECK_REGISTER = HttpHostPath.HOST+"user/checkRegister";
        URL_GET_CODE = HttpHostPath.HOST +"user/getCheckCode";
        URL_CHECK_CODE = HttpHostPath.HOST +"user/checkCaptha";
        URL_REGISTER = HttpHostPath.HOST +"user/register";
        URL_CHECKVERSION  = HttpHostPath.HOST +"config/version";
        URL_USERINFOR  = HttpHostPath.HOST +"user/info";
        URL_ADD_URGENT_REPAIR_LOG_BY_USERID = HttpHostPath.HOST +"urgentRepair/addUrgentRepairLogByUserId";
        URL_MAITAINPLAN_STATISTIC  = HttpHostPath.HOST +"maintainManage/getMaintainLogData";
        // Duplicates the path of `URL_GET_URGENT_REPAIR_DATA` above, just as the declarations do.
        URL_YINGJI_LIST  = HttpHostPath.HOST +"urgentRepair/getUrgentRepairDataByUserId";
        URL_REPAIR_LIST  = HttpHostPath.HOST +"urgentRepair/getUrgentRepair";
        URL_SEND_CAPTCHA                       = HttpHostPath.HOST +"user/sendCaptcha";
        URL_RETRIEVEPASSWORD                       = HttpHostPath.HOST +"user/retrievePassword";
        URL_UploadMyPhoto = HttpHostPath.HOST +"user/uploadPortrait";
        URL_GET_MAINTAIN_PLAN_DATELIST  = HttpHostPath.HOST +"maintainManage/getMaintainPlanDateList";
        URL_GET_MAINTAIN_PROJECT  = HttpHostPath.HOST +"maintainManage/getNewMaintainProject";
        URL_SEARCH_KEYWORD  = HttpHostPath.HOST +"adminUnitManage/findAdminUnitByKeyWord";
        URL_GET_BREAKDOWN_REASON  = HttpHostPath.HOST +"urgentRepair/getBreakdownReason";
        URL_GET_ELEVATOR_SCAN_DETAIL  = HttpHostPath.HOST +"elevatorManage/getElevatorScanDetail";
        URL_ELEVATOR_SCAN  = HttpHostPath.HOST +"elevatorManage/elevatorScan";
        URL_LOCATION_CHECK = HttpHostPath.HOST +"maintainManage/locationCheck";
        URL_APPLY_LIFT = HttpHostPath.HOST +"elevatorManage/getElevatorApplyList";
        URL_APPLY_ELEVATOR = HttpHostPath.HOST +"elevatorManage/elevatorApply";
        URL_UPDATE_ELEVATOR_MAINTAIN_PLAN = HttpHostPath.HOST +"maintainManage/updateElevatorMaintainPlan";
        URL_IS_HAVING_MAINTAIN_PLAN = HttpHostPath.HOST +"maintainManage/isHavingMaintainPlan";
        URL_ADD_ELEVATOR_MAINTAIN_PLAN = HttpHostPath.HOST +"maintainManage/addElevatorMaintainPlan";
        // The end of the first mirrored block; the fields below are refreshed in the same order as
        // they were declared.
        URL_UPLOAD_CRASH_FILE = HttpHostPath.HOST +"urgentRepair/addClientCollapseLog";

        // Writes the same absolute literal again; the value does not depend on `HOST`, so this
        // assignment changes nothing after a host switch.
        URL_EXPLAN = "https://learn.liftapp.example/app_flow_path.html";
        URL_ADD_MAINTAIN_CONFIRM_LOG_BY_ID = HttpHostPath.HOST +"maintainManage/addMaintainConfirmLogByUserId";
        // Keeps `DUO_TI_QUR_REN` pointing at the current host, as for every other host-based
        // field.
        DUO_TI_QUR_REN = HttpHostPath.HOST +"maintainManage/maintainConfirms";
        URL_FIND_BREAKDOWN_TRAPPED_RESCUE_TASK = HttpHostPath.HOST +"urgentRepair/findBreakdownTrappedRescueTask";
        URL_FIND_TRAP_TASK_DETAIL = HttpHostPath.HOST +"urgentRepair/findTrapTaskDetail";
        URL_ADD_TRAP_TASK_LOG_BY_USER_ID = HttpHostPath.HOST +"urgentRepair/addTrapTaskLogByUserId";
        URL_FIND_TRAP_TASK_LIST = HttpHostPath.HOST +"urgentRepair/findTrapTaskList";
        URL_GET_TRAP_TASK = HttpHostPath.HOST +"urgentRepair/getTrapTask";
        URL_FIND_TRAPPED_RESCUE_TASK_MESSAGE = HttpHostPath.HOST +"messageManage/findTrappedRescueTaskMessage";
        URL_RESCUE_REPORT_LOCATION = HttpHostPath.HOST +"urgentRepair/rescueReportLocation";
        URL_USER_UPDATE_IF_READ = HttpHostPath.HOST +"user/updateIfRead";
        URL_REPAIR_AND_HELP_CONFIRM_LIST = HttpHostPath.HOST + "urgentRepair/findUrgentRepairConfirmLogByUserId";
        URL_REPAIR_CONFIRM_COMMIT = HttpHostPath.HOST + "urgentRepair/addUrgentRepairConfirmLogByUserId";

        // `GET_TONGZU_CHENGYUAN` and the three fields after it are the non-prefixed names from the
        // declarations, refreshed here so none of them is left on an old host.
        GET_TONGZU_CHENGYUAN = HttpHostPath.HOST + "userManage/findDoubleSameGroupUserList";
        BAO_YANG_TIME = HttpHostPath.HOST + "maintainManage/getMaintainHandlingTime";
        GET_SAFETY_OFFICER = HttpHostPath.HOST + "maintainManage/getSafeties";
        GET_SAFETY_UNIT = HttpHostPath.HOST + "maintainManage/getSafetyUnitList";
        // The coordinate group is refreshed last, in the same add, list, update order as the
        // declarations.
        URL_COORDINATE_ADD = HttpHostPath.HOST + "elevatorCoordinate/add";
        URL_COORDINATE_LIST = HttpHostPath.HOST + "elevatorCoordinate/list";
        // A field declared above but not reassigned in this method would keep the host it saw at
        // class load. Any new host-based field therefore needs a matching line here as well as its
        // initializer.
        URL_COORDINATE_UPDATE = HttpHostPath.HOST + "elevatorCoordinate/update";
    }
}

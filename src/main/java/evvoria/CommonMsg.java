/*
 * Collects the string keys and SharedPreferences file names the app uses to store and look up
 * update info, user data, and maintenance and repair details. Callers pass these constants instead
 * of literals so that reads and writes use the same spelling.
 */
package evvoria;

public final class CommonMsg {

    /**
     * Several values differ from their constant names; for example, USERNMAE holds "username". The
     * string value is what gets stored, so renaming a constant is harmless, but changing a value
     * loses access to data already saved under the old key.
     */
    public final static String UPDATECONTENT = "updateContent";   //更新内容
    public final static String VERSIONCODE = "versionCode";       //版本号
    public final static String VERSIONNAME = "versionName";       //版本名字
    public final static String UPDATEFLAG = "updateFlag";         //是否要更新
    public final static String UPDATEURL = "updateUrl";           //更新地址
    public final static String USERNMAE = "username";             //用户名
    public final static String AVATAR = "avatar";                 //头像
    /**
     * The stored key is spelled "isMaitainWorker"; readers must use this constant, not a retyped
     * literal.
     */
    public final static String IS_MAITAIN_WORKER = "isMaitainWorker";//判断能否有保养工单
    public final static String HELP_ID = "helpId";                  //帮助页的id
    public final static String SHOW_XIEYI = "SHOW_XIEYI";        //是否要显示协议
    public final static String ISFIRST = "ISFIRST";              //判断是不是第一次
    public final static String SAME_GROUP_NAME = "SAME_GROUP_NAME";//同一个单位的userName
    public final static String SAME_GROUP_AVATAR = "SAME_GROUP_AVATAR";//同一个单位的Avatar
    /**
     * This key is separate from SAME_GROUP_AVATAR, so the two avatar values are kept side by side.
     */
    public final static String SAME_GROUP_AVATAR2 = "SAME_GROUP_AVATAR2";//同一个单位的Avatar

    //用户存储用户信息的SharedPreferences文件名
    public final static String SHAREED_PREFERENCES_FILE_NAME = "SharedPreferences_User";
    //存储常量的SharedPreferences文件名
    public final static String SHAREED_PREFERENCES_COMMON_FILE_NAME = "SharedPreferences_Common";
    //存储日期的SharedPreferences文件名
    public final static String SHAREED_PREFERENCES_DATE_FILE_NAME = "SharedPreferences_Date";
    //用来存储维保存储的常量的SharedPreferences文件名
    public final static String SHAREED_PREFERENCES_MAINTAIN = "SharedPreferences_Maintain";
    //用来存储维修请求的常量的SharedPreferences文件名
    public final static String SHAREED_PREFERENCES_REPAIR = "SharedPreferences_Repair";

    //用来存储版本号的SharedPreferences文件名
    public final static String SHAREED_PREFERENCES_VERSIONCODE = "SharedPreferences_VersonCode";
    //accessToken的key
    public final static String SHAREED_KEY_ACCESSTOKEN = "accessToken";
    //用户信息的key
    public final static String SHAREED_KEY_USERBEAN = "userBean";
    //维保计划ID的key
    public final static String SHAREED_KEY_MAINTAIN_PLAN_ID = "planid";
    //任务类型key
    public final static String SHAREED_KEY_TYPE = "type";
    //开始时间key
    public final static String SHAREED_KEY_STARTDATE = "dateIn";
    //结束时间key
    public final static String SHAREED_KEY_ENDDATE = "dateOut";
    //手机号码
    public final static String SHAREED_KEY_PHONE = "phone";
    /**
     * 维保详情
     */
    //异常项目
    public final static String SHAREED_KEY_MAINTAIN_EXCEPTION_ID = "projectExceptionId";
    //检验备注
    public final static String SHAREED_KEY_MAINTAIN_REMARK = "maintainRemark";
    //检验图片
    public final static String SHAREED_KEY_MAINTAIN_PICTURE = "projectPicture";
    /**
     * 维修详情
     */
    //故障结果
    public final static String SHAREED_KEY_REPAIR_RESULT_OPINION = "resultOpinion";
    //故障代码
    public final static String SHAREED_KEY_REPAIR_BREAKDOWN_CODE = "breakdownCode";
    //异常描述ID
    public final static String SHAREED_KEY_REPAIR_FAULT_ID = "faultId";
    //维修图片
    public final static String SHAREED_KEY_REPAIR_PICTURE = "disposeImg";

    /**
     * Keys are scoped to the preferences file they are written to, so generic names such as "type"
     * or "guide" only clash with another key in the same file.
     */
    public final static String SHAREED_KEY_GUIDE = "guide";
}

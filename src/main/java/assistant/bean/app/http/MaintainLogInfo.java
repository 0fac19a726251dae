package assistant.bean.app.http;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field defaults to an empty string rather than null, except attachFilePath, which starts as
 * an empty list, and the three path fields at the end, which stay null.
 */
public class MaintainLogInfo {
    public String planId = "";//保养计划的id
    public String elevatorId = "";//电梯的id
    public String maintainType = "";//常规保养 0或者非常规保养 1
    public String resultCode = "";//保养项目信息校验：0 存在异常，1 巡检合格）
    public String projectExceptionId = "";//异常项目id
    public String remarks = "";//备注
    public String location = "";//定位地点
    public String signUrl = "";//维修人签名 （base64加密）
    public String picList = "";//巡检图片[不为空字符串]
    //在正常保养情况下需要校验的信息
    public String longitude = "";//定位经度
    public String latitude = "";//定位维度
    public String groupUserSignUrl = "";//电子签名
    public String normalProjectId = "";//保养项目（0）
    public String noProjectExceptionId = "";//非保养项目（1）
    public String safetyOfficerId = "";//安全员id
    public String practicalMaintainStartTime = "";//维保开始时间
    public String practicalMaintainEndTime = "";//维保结束时间
    //非正常保养情况下需要校验的信息
    public String imgUrl = "";//图片验证码超时校验所需字段
    public String uploadType = "";//上传类型
    /**
     * Starts as an empty mutable list, so images can be added without a null check.
     */
    public List<ImageItem> attachFilePath = new ArrayList<>();//上传的图片
    //传递给后台解析成base64文件字段[以||为间隔]
    public String imgUrlPath;
    public String firPSignPath;
    public String secPSignPath;
}

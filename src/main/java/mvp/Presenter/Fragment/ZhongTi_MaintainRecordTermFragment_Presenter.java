/*
 * Loads maintenance items in two ways. requestMaintainTerm calls URL_GET_MAINTAIN_PROJECT and
 * parses the "maintainProject" array with fastjson into ZhongTi_MaintainTerm_Bean objects.
 * requestMaintainProject calls "maintainManage/getProject" and maps the data with Gson into a
 * MaintainProjectBean. Both turn a device description into an elevatorType code by substring
 * tests. In both, a false result or a transport failure leaves the view unchanged.
 */
package mvp.Presenter.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;

import java.util.List;

import mvp.Contract.Fragment.ZhongTi_MaintainRecordTermFragment_Contract;
import mvp.Model.ResponseBean.MaintainProjectBean;
import mvp.Model.ResponseBean.ZhongTi_MaintainTerm_Bean;

public class ZhongTi_MaintainRecordTermFragment_Presenter extends ZhongTi_MaintainRecordTermFragment_Contract.Presenter {
    @Override
    public void requestMaintainTerm(String deviceType, String maintainType,String elevatorId) {
        RequestParam params = new RequestParam();
        params.addParameter("maintainType",maintainType);
        params.addParameter("elevatorId",elevatorId);
        //检查设备类型
        if (deviceType.contains("扶梯") || deviceType.contains("人行道")) {
            params.addParameter("elevatorType", "2");
        } else if (deviceType.contains("杂物")) {
            params.addParameter("elevatorType", "3");
        } else if (deviceType.contains("液压")){
            params.addParameter("elevatorType", "4");
        }else {
            params.addParameter("elevatorType", "1");

        }

        HttpUtils.getInstance(mContext)
                .getRequest(HttpUrlPath.URL_GET_MAINTAIN_PROJECT,
                params,
                new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean b, int resultCode, String reason, Object o, String dataStr) {
                        if (b && dataStr != null){
                            JSONObject jsonObject = JSONObject.parseObject(dataStr);
                            // Without a "maintainProject" key the view is not updated.
                            if (jsonObject.containsKey("maintainProject")){
                                // The array is re-read as a string and parsed into a typed list in
                                // one step.
                                List<ZhongTi_MaintainTerm_Bean> maintainTermList = JSONArray.parseArray(jsonObject.getString("maintainProject"),ZhongTi_MaintainTerm_Bean.class);
                                mView.setMaintainTermList(maintainTermList);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailure(Object o, Exception e) {

                    }
                });
    }

    @Override
    public void requestMaintainProject(String planId,String maintainType,String elevatorType,int EmergencyLevel) {
        //保养-项目
        RequestParam params = new RequestParam();
        params.addParameter("planId", planId);
        params.addParameter("maintainType", maintainType);
        // The emergency level is sent as an int under the name "itemState".
        params.addParameter("itemState", EmergencyLevel);

        // A null elevatorType is sent as "1", the same code used when nothing matches below.
        if (elevatorType == null) {
            params.addParameter("elevatorType", "1");
        } else {
            //检查设备类型
            if (elevatorType.contains("扶梯") || elevatorType.contains("人行道")) {
                params.addParameter("elevatorType", "2");
            } else if (elevatorType.contains("杂物")) {
                params.addParameter("elevatorType", "3");
            }else if (elevatorType.contains("液压")) {
                params.addParameter("elevatorType", "4");
            }else  {
                params.addParameter("elevatorType", "1");
            }
        }

        HttpUtils.getInstance(mContext)
                .getRequest("maintainManage/getProject", params, new OnResultObjectCallBack<String>(mContext) {
                    @Override
                    public void onSuccess(boolean b, int i, String s, Object o, String s2) {
                        // s2 is parsed only on a successful result with data; otherwise the view is not updated.
                        if (b && s2 != null) {
                            Gson gson = new Gson();
                            // Gson fills MaintainProjectBean from the data JSON by field name.
                            // Fields absent in the JSON keep their defaults.
                            MaintainProjectBean maintainProjectBean = gson.fromJson(s2, MaintainProjectBean.class);
                            mView.setmaintainProject(maintainProjectBean);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailure(Object o, Exception e) {

                    }
                });
    }
}

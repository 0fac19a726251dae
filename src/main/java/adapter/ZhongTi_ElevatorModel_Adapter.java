/*
 * Shows each elevator model's name and, on tap, routes through ARouter to one of two screens
 * depending on whether the model has a procedure PDF. Without a PDF URL it builds a
 * procedure-detail URL from the procedure id and opens the web-view route. With one, it opens the
 * diagram route with the model name and the PDF URL.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import http.HttpUrlPath;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_ElevatorModel_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * 电梯二级Adapter  型号
 */

public class ZhongTi_ElevatorModel_Adapter extends SuperAdapter<ZhongTi_ElevatorModel_Bean> {
    private static final String TAG = "ZhongTi_ElevatorModel_Adapter";

    public ZhongTi_ElevatorModel_Adapter(Context context, List<ZhongTi_ElevatorModel_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final ZhongTi_ElevatorModel_Bean item) {
        final String modelname = item.getModelName();

        holder.setText(R.id.tv_model, modelname);
        holder.setOnClickListener(R.id.tv_model, new View.OnClickListener() {
            // The tag is longer than the 23-character limit that lint checks for log tags.
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {
                // isEmpty treats null and "" alike, so both take the web-view branch.
                if (TextUtils.isEmpty(item.getProcedurePdfUrl())) {
                    // Example: procedure id 12 gives URL_GET_PROCEDURE_DETAIL + "?procedureId=12";
                    // a null id is concatenated as the text "null".
                    String url = HttpUrlPath.URL_GET_PROCEDURE_DETAIL + "?procedureId=" + item.getProcedureId();             //流程地址
                    Bundle mBundle = new Bundle();
                    // This route receives the model name under "processName" and the address under
                    // "url".
                    mBundle.putString("processName", item.getModelName());
                    mBundle.putString("url", url);
                    Log.v(TAG, "url:" + url);
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/CommonWebView")
                            .with(mBundle)
                            .navigation();
                } else {
                    Bundle mBundle = new Bundle();
                    // The diagram route reads different keys: "modelName" and "pdfUrl".
                    mBundle.putString("modelName", item.getModelName());
                    mBundle.putString("pdfUrl", item.getProcedurePdfUrl());
                    Log.v(TAG, "pdfUrl:" + item.getProcedurePdfUrl());
                    ARouter.getInstance()
                            .build("/ARouterHttp/zhongti/CircuitryDiagramActivity")
                            .with(mBundle)
                            .navigation();
                }

            }
        });

    }
}

/*
 * Lists unit names from a search, colouring the first match of the current keyword blue with an
 * HTML font tag. The keyword is set through changeText and is read only while binding.
 */
package adapter;

import android.content.Context;
import android.text.Html;

import cn.gd95009.zhushou.R;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_KeyWord_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class ZhongTi_SearchWord_Adapter extends SuperAdapter<ZhongTi_KeyWord_Bean> {

    private String changeStr = "";

    public ZhongTi_SearchWord_Adapter(Context context, List<ZhongTi_KeyWord_Bean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ZhongTi_KeyWord_Bean item) {
        if (item.getAdminUnitName().contains(changeStr)) { //判断单位名称是否包含关键字
            int startIndex = item.getAdminUnitName().indexOf(changeStr); //定位关键字在单位名称中的位置
            // Holds the keyword length, not an end index: for "ABCD" and "BC", startIndex is 1 and
            // this is 2, giving "A", "BC" and "D".
            int stopIndex = changeStr.length();
            String str = item.getAdminUnitName().substring(0, startIndex);
            String str1 = item.getAdminUnitName().substring(startIndex, startIndex + stopIndex);
            String str2 = item.getAdminUnitName().substring(startIndex + stopIndex, item.getAdminUnitName().length());

            holder.setText(R.id.company_name, Html.fromHtml(str + "<font color=#417ce2>" + str1 + "</font>" + str2));
        } else {
            holder.setText(R.id.company_name, item.getAdminUnitName());
        }
    }

    /**
     * Rows already bound keep the old highlight until the caller refreshes the adapter.
     */
    public void changeText(String str) {
        changeStr = str;
    }
}

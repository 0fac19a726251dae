/*
 * Binds the message list, with an optional time header per item and each message shown as a
 * colored bracketed title followed by its content. The flag "isMaitainWorker" in the
 * "SharedPreferences_User" store is read on every bind and again on every tap, so both the row's
 * look and its tap target follow the flag's current value. Workers are routed by task type to the
 * maintenance, repair, help or safety-confirmation screens. Everyone else always goes to the
 * safety-confirmation detail screen.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import assistant.help.activity.HelpActivity;
import assistant.repair.activity.RepairActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import mvp.Model.ResponseBean.ZhongTi_Message_Bean;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import utils.GradientDrawableUtils;
import utils.HtmlUtil;
import utils.L;
import utils.SharedPreferencesHelper;

public class ZhongTi_MessageList_Adapter extends SuperAdapter<ZhongTi_Message_Bean> {
    /**
     * Created once in the constructor and read with a default of false, so a missing flag counts
     * as non-worker.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context;

    public ZhongTi_MessageList_Adapter(Context context, List<ZhongTi_Message_Bean> mData, int layoutId) {
        super(context, mData, layoutId);
        this.context = context;
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context, "SharedPreferences_User");
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ZhongTi_Message_Bean item) {
        // Only items flagged isShowTime show the time header, so header placement is decided in
        // the data before binding.
        if (item.isShowTime()) {
            holder.setVisibility(R.id.time_layout, View.VISIBLE);
            holder.setText(R.id.tv_time, item.getCreateTime());
            LinearLayout timelayout = holder.findViewById(R.id.time_layout);
            // The header background is built by GradientDrawableUtils from the dm020 dimension and
            // the graylight2 color, and it is rebuilt on each bind.
            timelayout.setBackgroundDrawable(GradientDrawableUtils.getBackGround(context.getResources().getDimension(R.dimen.dm020), context.getResources().getColor(R.color.graylight2), 0, Color.TRANSPARENT));
        } else {
            holder.setVisibility(R.id.time_layout, View.GONE);
        }

        //    TaskType 1维保  2故障维修  4救援  5安全员确认
        if ((boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false)) {
            // For workers, type "1" gets title color 407ce1 and every other type gets e13455. Type
            // "3" and unknown types hide message_content, which also removes the tap target below.
            // This branch never sets message_content's text.
            if ("1".equals(item.getTaskType())) {
                L.e("aaaaa", item.getTitle() + "aaaaaa" + item.getContent());
                // Title and content each pass through HtmlUtil.delHTMLTag. The bracketed title is
                // then placed inside a font tag, which Html.fromHtml renders as colored text.
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#407ce1>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
                holder.setVisibility(R.id.message_content, View.VISIBLE);
            } else if ("2".equals(item.getTaskType())) {

                holder.setVisibility(R.id.message_content, View.VISIBLE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));

            } else if ("3".equals(item.getTaskType())) {
                holder.setVisibility(R.id.message_content, View.GONE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
            } else if ("4".equals(item.getTaskType())) {
                holder.setVisibility(R.id.message_content, View.VISIBLE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
            } else if ("5".equals(item.getTaskType())) {
                holder.setVisibility(R.id.message_content, View.VISIBLE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
            } else {
                holder.setVisibility(R.id.message_content, View.GONE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
            }
        } else {

            // Non-workers get the action text only for types 1, 2 and 4. Other types hide the
            // content view.
            if ("1".equals(item.getTaskType())) {
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#407ce1>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
                holder.setVisibility(R.id.message_content, View.VISIBLE);
                holder.setText(R.id.message_content, "立即处置");
            } else if ("2".equals(item.getTaskType())) {
                holder.setVisibility(R.id.message_content, View.VISIBLE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
                holder.setText(R.id.message_content, "立即处置");

            } else if ("4".equals(item.getTaskType())) {
                holder.setVisibility(R.id.message_content, View.VISIBLE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
                holder.setText(R.id.message_content, "立即处置");
            } else {
                holder.setVisibility(R.id.message_content, View.GONE);
                holder.setText(R.id.message_title, Html.fromHtml("<font color=#e13455>【" + HtmlUtil.delHTMLTag(item.getTitle()) + "】</font>" + HtmlUtil.delHTMLTag(item.getContent())));
            }
        }


        //点击item的文字去处理维保、故障维修、救援等
        holder.setOnClickListener(R.id.message_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read again at tap time rather than captured during bind.
                if ((boolean) sharedPreferencesHelper.getSharedPreference("isMaitainWorker", false)) {
                    if (item.getTaskType().equals("1")) {
                        Bundle bundle = new Bundle();
                        // Type "1" sends maintainid as the string "planId" to the same
                        // maintenance-detail route the plan list uses.
                        bundle.putString("planId", item.getMaintainid());
                        ARouter.getInstance()
                                .build("/ARouterHttp/zhongti/MaintainDetailsActivity")
                                .with(bundle)
                                .navigation();

                    } else if (item.getTaskType().equals("2")) {
                        Intent intent = new Intent(context, RepairActivity.class);
                        //跳转到故障维修界面
                        intent.putExtra("faultId", Long.parseLong(item.getBreakdownid()));
                        intent.putExtra("enterFlag", 1);
                        context.startActivity(intent);

                    } else if (item.getTaskType().equals("4")) {
                        Intent intent = new Intent(context, HelpActivity.class);
                        //跳转到求助界面
                        intent.putExtra("breakdownId", Long.parseLong(item.getBreakdownid()));
                        context.startActivity(intent);
                    } else if (item.getTaskType().equals("5")) {
                        Intent intent = new Intent(context, SaferMaintainConfirmDetailActivity.class);
                        //跳转到安全员确认维保详情页面
                        intent.putExtra("planId", Long.parseLong(item.getMaintainid()));
                        intent.putExtra("isSure", 0);
                        context.startActivity(intent);
                    }
                } else {
                    // Non-workers reach this screen for every task type, with the same extras as
                    // type "5". maintainid must be a numeric string.
                    Intent intent = new Intent(context, SaferMaintainConfirmDetailActivity.class);
                    intent.putExtra("planId", Long.parseLong(item.getMaintainid()));
                    intent.putExtra("isSure", 0);
                    context.startActivity(intent);
                }

            }
        });


    }

}

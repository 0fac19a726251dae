/*
 * Binds each notification row: an optional time header, a title line built as HTML from the
 * message's title and content, and an optional action view whose click opens the screen matching
 * the task type. initHolderWidge looks up the row's views into a MineHolder, and initHolderData
 * fills that holder for one position from the shared list. The taskType value decides both how a
 * row looks and where its action goes, and for type 5 the exact title text decides as well. Rows
 * whose type or title matches none of the checks hide the action view and do nothing on click.
 */
package assistant.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import assistant.base.WaterBaseAdapter;
import assistant.bean.response.MessageListEntity;
import assistant.help.activity.HelpActivity;
import assistant.repair.activity.RepairActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;

import cn.gd95009.zhushou.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import utils.GradientDrawableUtils;
import utils.HtmlUtil;
import utils.SharedPreferencesHelper;

/**
 * The list and activity fields used below belong to WaterBaseAdapter. The list is the same
 * instance that MessageListActivity fills and redraws.
 */
public class MessageListAdapter extends WaterBaseAdapter<MessageListEntity> {
    private SharedPreferencesHelper sharedPreferencesHelper;

    public MessageListAdapter(Activity activity, List<MessageListEntity> list) {
        super(activity, list);
        sharedPreferencesHelper = new SharedPreferencesHelper(activity, "SharedPreferences_User");

    }

    @Override
    protected Object getHolderChild() {
        return new MineHolder();
    }

    /**
     * Finds each child view once per row view, so that initHolderData can set them without further
     * lookups.
     */
    @Override
    protected void initHolderWidge(View convertView, Object holder) {
        MineHolder mineHolder = (MineHolder)holder;
        mineHolder.time_layout = (LinearLayout) convertView.findViewById(R.id.time_layout);
        mineHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        mineHolder.message_title = (TextView) convertView.findViewById(R.id.message_title);
        mineHolder.message_content = (TextView) convertView.findViewById(R.id.message_content);
        mineHolder.view_line = convertView.findViewById(R.id.view_line);
    }

    @Override
    protected void initHolderData(Object holder, final int position) {
        MineHolder mineHolder = (MineHolder)holder; 

        // The showTime flag is computed by MessageListActivity after every load. Visibility is set
        // in both branches because a row view can be reused for a different position.
        if(list.get(position).isShowTime()){
            mineHolder.time_layout.setVisibility(View.VISIBLE);
            mineHolder.tv_time.setText(list.get(position).getCreateTime());
            // The header gets a drawable built in code from a dimension and a color resource, with
            // 0 for the last two arguments.
            mineHolder.time_layout.setBackgroundDrawable(GradientDrawableUtils.getBackGround(activity.getResources().getDimension(R.dimen.dm020),activity.getResources().getColor(R.color.graylight2),0f,0));
        }else {
            mineHolder.time_layout.setVisibility(View.GONE);
        }

        // Every branch puts the title in square brackets inside a font tag, followed by the
        // content, which draws the bracketed part in a set color. delHTMLTag strips markup from
        // both strings, so only the font tag built here is rendered. Types 1, 2 and 4 show the
        // action view and divider, and type 3 hides them.
        if(list.get(position).getTaskType() == 1){
            mineHolder.message_title.setText(Html.fromHtml("<font color=#407ce1>【"+HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            mineHolder.message_content.setVisibility(View.VISIBLE);
            mineHolder.view_line.setVisibility(View.VISIBLE);
        }else if(list.get(position).getTaskType() == 2){
            mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            mineHolder.message_content.setVisibility(View.VISIBLE);
            mineHolder.view_line.setVisibility(View.VISIBLE);
        } else if(list.get(position).getTaskType() == 3){
            mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            mineHolder.message_content.setVisibility(View.GONE);
            mineHolder.view_line.setVisibility(View.GONE);
        }else if(list.get(position).getTaskType() == 4){
            mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+HtmlUtil.delHTMLTag(list.get(position).getContent())));
            mineHolder.message_content.setVisibility(View.VISIBLE);
            mineHolder.view_line.setVisibility(View.VISIBLE);
        } else if(list.get(position).getTaskType() == 5){
            mineHolder.view_line.setVisibility(View.VISIBLE);
            if("保养确认任务".equals(list.get(position).getTitle())){
                mineHolder.message_title.setText(Html.fromHtml("<font color=#407ce1>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle())+"】</font>"+ HtmlUtil.delHTMLTag(list.get(position).getContent())));
                mineHolder.message_content.setVisibility(View.VISIBLE);
                mineHolder.message_content.setText("立即处置");
            }else if("维修确认任务".equals(list.get(position).getTitle())){
                mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle())+"】</font>"+ HtmlUtil.delHTMLTag(list.get(position).getContent())));
                mineHolder.message_content.setVisibility(View.VISIBLE);
                mineHolder.message_content.setText("立即处置");
            }else  if("困人确认任务".equals(list.get(position).getTitle())){
                mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle())+"】</font>"+ HtmlUtil.delHTMLTag(list.get(position).getContent())));
                mineHolder.message_content.setVisibility(View.VISIBLE);
                mineHolder.message_content.setText("立即处置");
            }else {
                mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+ HtmlUtil.delHTMLTag(list.get(position).getTitle())+"】</font>"+ HtmlUtil.delHTMLTag(list.get(position).getContent())));
                mineHolder.message_content.setVisibility(View.GONE);
                mineHolder.view_line.setVisibility(View.GONE);
            }
        }else {
            mineHolder.message_title.setText(Html.fromHtml("<font color=#e13455>【"+HtmlUtil.delHTMLTag(list.get(position).getTitle()) +"】</font>"+ HtmlUtil.delHTMLTag(list.get(position).getContent())));
            mineHolder.message_content.setVisibility(View.GONE);
            mineHolder.view_line.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the old one on a reused view, and it
        // captures the final position, so a click always refers to the row last bound here.
        mineHolder.message_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).getTaskType() == 1) {//电子保养
                    Bundle bundle = new Bundle();
                    bundle.putString("planId", "" + list.get(position).getMaintainid());
                    // Type 1 opens a screen through an ARouter path rather than a class reference,
                    // passing planId as a string in a bundle.
                    ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainDetailsActivity").with(bundle).navigation();
                }else if(list.get(position).getTaskType() == 2) {//维修
                    Intent intent= new Intent(activity, RepairActivity.class);
                    // breakdownid is stored as a string and has to be a decimal integer, because
                    // Long.parseLong throws NumberFormatException for anything else, including
                    // null.
                    intent.putExtra("faultId", Long.parseLong(list.get(position).getBreakdownid()));
                    intent.putExtra("enterFlag", 1);
                    activity.startActivity(intent);
                }
                else if(list.get(position).getTaskType() == 4) {//困人救援
                    Intent intent= new Intent(activity, HelpActivity.class);
                    // Unlike the repair and type 5 rescue cases, this intent carries no enterFlag.
                    intent.putExtra("breakdownId", Long.parseLong(list.get(position).getBreakdownid()));
                    activity.startActivity(intent);
                }
                else if(list.get(position).getTaskType() == 5) {//确认任务
                    // The titles here must match those in initHolderData exactly, since the action
                    // view is only visible for these three type 5 titles.
                    if(list.get(position).getTitle().equals("保养确认任务")){
                        Intent intent = new Intent(activity, SaferMaintainConfirmDetailActivity.class);
                        // planId is passed with whatever type getMaintainid returns, not as the
                        // string used in the type 1 bundle.
                        intent.putExtra("planId", list.get(position).getMaintainid());
                        intent.putExtra("isSure", 0);
                        activity.startActivity(intent);
                    }else if(list.get(position).getTitle().equals("维修确认任务")){
                        Intent intent= new Intent(activity, RepairActivity.class);
                        intent.putExtra("faultId", Long.parseLong(list.get(position).getBreakdownid()));
                        intent.putExtra("enterFlag", 1);
                        activity.startActivity(intent);
                    }
                    else if(list.get(position).getTitle().equals("困人确认任务")) {//困人救援
                        Intent intent= new Intent(activity, HelpActivity.class);
                        intent.putExtra("breakdownId", Long.parseLong(list.get(position).getBreakdownid()));
                        intent.putExtra("enterFlag", 1);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message;
    }

        /**
         * Holds the views found in initHolderWidge for one row, created through getHolderChild.
         */
        private class MineHolder {
        public View view_line;
        public TextView message_title;
        public TextView message_content;
        public  LinearLayout time_layout;
        public  TextView tv_time;
        }
}

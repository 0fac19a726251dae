/*
 * Reacts to JPush broadcasts according to their action. A custom message's JSON extra is parsed
 * into the id, msgTitle and msgContent fields, and a tapped notification opens
 * MessageListActivity. An arrived notification is decoded with Gson into a JpushHelpBean, which
 * may start a help dialog or a status-change dialog. Both dialogs start only when
 * BaseApplication.flag equals 1, and every activity is started with NEW_TASK because a receiver's
 * context is not an activity. Broadcasts with no intent, no extras or an unknown action do
 * nothing.
 */
package mvp.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import assistant.bean.response.JpushHelpBean;
import assistant.helpdialog.activity.HelpDialogActivity;
import assistant.message.activity.MessageListActivity;
import assistant.statuschangedialog.activity.StatusChangeDialogActivity;
import assistant.utils.NullUtil;

import base.BaseApplication;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private Intent listIntent;

    int count = 0;
    private String imageurl, photo, stime, titleContent, content, isread, url;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "MyReceiver onReceive");
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        //推送的消息内容，是经过JSON格式化后的字符串。
        String message = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.ALERT");
        String action = "";
        // Defaulting to an empty action lets a null action fall through every branch.
        if (intent.getAction() != null) {
            action = intent.getAction();
        }

        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            //推送自定义消息
            Logger.d(TAG, "接受到推送下来的自定义消息");

            try {
                JSONObject job = new JSONObject(message);
                // getString throws JSONException for a missing key, so a message without msgTitle
                // sets id but leaves msgTitle and msgContent unchanged.
                id = job.getString("id");
                msgTitle = job.getString("msgTitle");
                msgContent = job.getString("msgContent");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            //用户点击通知栏
            Logger.d(TAG, "用户点击打开了通知");
            listIntent = new Intent(context, MessageListActivity.class);
            listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(listIntent);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            //接收到通知
            if (!"{}".equals(message)) {
                Gson gson = new Gson();
                JpushHelpBean jpushHelpBean = gson.fromJson(message, JpushHelpBean.class);
                if (jpushHelpBean == null) {
                    return;
                }
                if ("1".equals(jpushHelpBean.getType())) {
                    // Example: type "1", rescue "1", longitudeAndLatitude "0", breakdownStatus "5"
                    // and a non-empty alert open HelpDialogActivity, while breakdownStatus "4"
                    // opens nothing.
                    if ("1".equals(jpushHelpBean.getRescue()) &&
                            "0".equals(jpushHelpBean.getLongitudeAndLatitude()) &&
                            ("3".equals(jpushHelpBean.getBreakdownStatus()) ||
                                    "2".equals(jpushHelpBean.getBreakdownStatus()) ||
                                    "5".equals(jpushHelpBean.getBreakdownStatus())) &&
                            !NullUtil.isStringEmpty(title)) {
                        if (BaseApplication.flag == 1) {
                            Intent intent1 = new Intent(context, HelpDialogActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The alert text from the broadcast, already checked to be non-empty
                            // above, becomes the dialog's content extra.
                            intent1.putExtra("content", title);
                            intent1.putExtra("breakdownId", jpushHelpBean.getBreakdownId());
                            context.startActivity(intent1);
                        }
                    }

                } else {
                    // Any type other than "1", including null, lands here. An ifRead of null or
                    // "0" shows the dialog and only "1" suppresses it; the title is passed even
                    // when it is empty.
                    if (!"1".equals(jpushHelpBean.getIfRead())) {
                        //工单状态变更
                        if (BaseApplication.flag == 1) {
                            Intent intent1 = new Intent(context, StatusChangeDialogActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("content", title);
                            intent1.putExtra("examineStatus", jpushHelpBean.getExamineStatus());
                            context.startActivity(intent1);
                        }
                    }
                }

            }

        }
    }

    String id;
    private String msgid;
    private String filelist;
    private String type;

    private String sendid;
    private String sendname;

    private String toid;
    private String toname;

    private int leaveId;
    private String title;
    private String filecode;
    private String readCount;
    private String recvCount;


    String msgTitle;
    String msgContent;
    String time;
    public String jumpUrl;
    int push_flg;
    int is_info;


}

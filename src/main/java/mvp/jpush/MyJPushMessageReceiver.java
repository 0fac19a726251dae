/*
 * Handles JPush SDK callbacks. Tag, alias and mobile-number results go first to the
 * TagAliasOperatorHelper singleton, then to the log, then to the base receiver. When a
 * notification arrives, the launcher badge goes up by one. When a notification is opened,
 * MainActivity is brought forward and the badge goes down by one. The other callbacks only log and
 * defer to the superclass.
 */
package mvp.jpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import assistant.home.activity.MainActivity;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import utils.BadgerUtil;

/**
 * 自定义接收器
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    public static final String TAG = "MyJPushMessageReceiver";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees the result before the superclass does, and each of the four result
        // callbacks keeps this order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context,jPushMessage);
        Log.v(TAG,"onTagOperatorResult == "+jPushMessage.toString());
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        Log.v(TAG,"onCheckTagOperatorResult == "+jPushMessage.toString());
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        Log.v(TAG,"onAliasOperatorResult == "+jPushMessage.toString());
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context,jPushMessage);
        Log.v(TAG,"onMobileNumberOperatorResult == "+jPushMessage.toString());
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        Log.v(TAG,"getNotification == "+notificationMessage.toString());
        // This only logs; the notification object comes unchanged from the base implementation.
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.v(TAG,"onMessage == "+customMessage.toString());
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.v(TAG,"onNotifyMessageOpened == "+message.toString());
        Intent mainintent =new Intent(context,MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, which is not an
        // activity. CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and drops the
        // activities above it instead of stacking a new copy.
        mainintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainintent);
        //图标上的角标数减一
        BadgerUtil.removeOneBadger(context);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.v(TAG,"onNotifyMessageArrived == "+message.toString());

        //读取消息中的角标字段并打印
        int badgeNum = 0;
        // notificationExtras holds the extras as JSON text; a null value skips parsing and leaves
        // badgeNum at 0.
        String notificationExtras = message.notificationExtras;
        if (notificationExtras != null) {
            Map map = JSON.parseObject(notificationExtras);
            // Example: extras {"badge":5} give 5, {"badge":"7"} give 7 through the parse branch,
            // and {"badge":"x"} give 0.
            Object badge = map.get("badge");
            if (badge != null) {
                // The badge may arrive as any JSON number or as a quoted number; other text leaves
                // badgeNum at 0.
                if (badge instanceof Number) {
                    // A fractional value such as 2.5 is truncated to 2 by intValue.
                    badgeNum = ((Number) badge).intValue();
                } else {
                    try {
                        badgeNum = Integer.parseInt(badge.toString().trim());
                    } catch (NumberFormatException e) {
                        badgeNum = 0;
                    }
                }
                Log.v(TAG,"onNotifyMessageArrived：badgeNum == "+ badgeNum);
            }
        }

        // The badge grows by exactly one for each arrived notification, whatever badgeNum holds;
        // badgeNum only feeds the log above.
        BadgerUtil.addOneBadger(context);

        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.v(TAG,"onNotifyMessageDismiss == "+message.toString());
        super.onNotifyMessageDismiss(context, message);
    }

    @Override
    public void onRegister(Context context, String s) {
        // The string argument is the registration ID that the SDK reports, and it is only logged
        // here.
        Log.v(TAG,"onRegister == "+s);
        super.onRegister(context, s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }
}

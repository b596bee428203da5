/*
 * Receives Xiaomi push callbacks. Arrival, click and register-result callbacks are only logged at
 * verbose level. The one path with an effect is onCommandResult: for a successful register
 * command, it keeps the first command argument as the registration id and passes it to
 * ReportService.refreshedTokenToServer. Other commands and a failed registration only write a log
 * line.
 */
package cn.miriro.iot.rk.receiver;

import android.content.Context;
import android.util.Log;

import cn.miriro.iot.rk.push.ReportService;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送：记录回调日志，并在注册成功后上报regId。
 */
public class XiaomiMessageReceiver extends PushMessageReceiver {

    /**
     * 通过 MiPush 推送过来的消息
     */

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("com.xiaomi.mipushdemo", "onReceivePassThroughMessage is called. " + message.toString());
    }

    /**
     * 通过 MiPush 推送过来的通知被点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v("com.xiaomi.mipushdemo", "onNotificationMessageClicked is called. " + message.toString());
    }


    /**
     * 通过 MiPush 推送过来的 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("com.xiaomi.mipushdemo", "onNotificationMessageArrived is called. " + message.toString());
    }

    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;


    /**
     * 命令执行结果，这里只处理注册命令。
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("com.xiaomi.mipushdemo", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Reads the first two arguments defensively. A null or too short list gives null instead
        // of throwing, so a register result with no arguments stores and reports a null id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 marks success. Any other code is logged as the failure value, and
            // the stored id is left unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                ReportService.refreshedTokenToServer(cmdArg1);

                //建议在这个地方把regId 返回应用服务器。
                Log.i("com.xiaomi.mipushdemo", "Register push success: registerId: " + mRegId);
            } else {
                Log.i("com.xiaomi.mipushdemo", "Register push failed: msg: " + message.getResultCode());
            }
        }
    }

    /**
     * 注册结果回调，只记录日志。
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("com.xiaomi.mipushdemo", "onReceiveRegisterResult is called. " + message.toString());
    }


}

/*
 * Receives pass-through data messages from the Heytap push service, logs them, hands the content
 * to OppoMessageDispatcher, and then shows a notification built from the message's title, content
 * and notify ID.
 */
package cn.miriro.iot.rk.push;

import android.content.Context;
import android.util.Log;

import cn.miriro.iot.rk.push.oppo.OppoConfigManager;
import cn.miriro.iot.rk.push.oppo.OppoMessageDispatcher;
import cn.miriro.iot.rk.push.oppo.OppoNotificationUtil;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OppoPushService extends CompatibleDataMessageCallbackService {
  private static final String TAG = "OPPO推送";

  @Override
  public void processMessage(Context context, DataMessage message) {
    super.processMessage(context.getApplicationContext(), message);
    // 解析 DataMessage 里的透传信息
    String content = message.getContent();
    Log.e(TAG, "Receive SptDataMessage:" + message.toString());
    //消息处理
    OppoMessageDispatcher.dispatch(context,content);

    // Whether the notification sets a badge comes from the OppoConfigManager instance, read each
    // time a message arrives.
    OppoNotificationUtil.showNotification(context,message.getTitle(),message.getContent(),message.getNotifyID(), OppoConfigManager.getInstant().isRedBadge());

  }

}

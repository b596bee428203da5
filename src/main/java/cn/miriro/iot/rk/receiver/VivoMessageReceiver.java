package cn.miriro.iot.rk.receiver;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * VIVO推送：使用SDK默认的receiver处理。
 */
public class VivoMessageReceiver extends OpenClientPushMessageReceiver {
}

// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient): local registration, no network.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    private static final String PREFS = "mipush";
    private static final String KEY_REG_ID = "regId";

    /**
     * Makes a registration id, keeps it, and hands the "register" result (code 0, [regId]) to
     * each PushMessageReceiver the app's manifest declares, as the push service would.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.randomUUID().toString();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REG_ID, regId).apply();
        MiPushCommandMessage message =
                new MiPushCommandMessage("register", Collections.singletonList(regId), 0L);
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (receivers == null) {
            return;
        }
        for (ActivityInfo info : receivers) {
            try {
                Class<?> type = Class.forName(info.name, true, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(type)) {
                    PushMessageReceiver receiver = (PushMessageReceiver) type.newInstance();
                    receiver.onReceiveRegisterResult(context, message);
                    receiver.onCommandResult(context, message);
                }
            } catch (ReflectiveOperationException e) {
                // not a receiver of this app's code
            }
        }
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }
}

// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.HeytapPushManager): local registration, no network.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    /** Makes a registration id, keeps it for getRegisterID and reports it through onRegister(0, id). */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        registerId = UUID.randomUUID().toString();
        callback.onRegister(0, registerId);
    }

    public static String getRegisterID() {
        return registerId;
    }
}

// Stand-in for the vivo push SDK (com.vivo.push.PushClient): local registration, no network.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {

    private static final String KEY_REG_ID = "regId";

    private final SharedPreferences prefs;

    private PushClient(Context context) {
        prefs = context.getSharedPreferences("vivopush", Context.MODE_PRIVATE);
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    /** Makes and keeps a new registration id. */
    public void initialize() {
        prefs.edit().putString(KEY_REG_ID, UUID.randomUUID().toString()).apply();
    }

    public String getRegId() {
        return prefs.getString(KEY_REG_ID, null);
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }
}

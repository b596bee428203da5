package cn.miriro.iot.rk.util;

import android.os.Build;

import java.util.Locale;

public class SystemUtil {

    /**
     * The phone brand in lower case, e.g. "xiaomi"; "" when unknown, never null.
     */
    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }
}

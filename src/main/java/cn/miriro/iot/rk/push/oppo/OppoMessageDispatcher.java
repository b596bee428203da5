/*
 * Turns a pushed string into an Intent by parsing it as an intent: URI, then starts that activity
 * only if the package manager resolves at least one default-category activity for it. Parsing and
 * launching are guarded separately. A bad URI leaves the intent null, the support check returns
 * false and nothing starts, and any error is logged at debug level instead of thrown.
 */
package cn.miriro.iot.rk.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 对 OPPO push message 下发给第三方之后对正确性处理。
 *
 */

public class OppoMessageDispatcher {

    private static final String TAG = "OppoMessageDispatcher";


    public static void dispatch(Context context, String stringExtra) {
        Intent packageIntent = null;
        try {
            packageIntent = Intent.parseUri(stringExtra, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Log.d(TAG, "MessageDispatcher URISyntaxException:" + e.toString());
        }
        try {
            if (isSupportByIntent(context, packageIntent)) {
                // The new-task flag lets the launch work when the passed Context is not an
                // Activity.
                context.startActivity(packageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            Log.d(TAG, "MessageDispatcher Exception:" + e.toString());
        }
    }

    private static boolean isSupportByIntent(Context context, Intent packageIntent) {
        boolean result = false;
        if (packageIntent == null) {
            return false;
        }
        PackageManager mPackageManager = context.getPackageManager();
        List<ResolveInfo> list = mPackageManager.queryIntentActivities(packageIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            result = true;
        }
        return result;
    }

}

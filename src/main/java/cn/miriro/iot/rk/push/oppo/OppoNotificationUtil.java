/*
 * Posts a notification for an OPPO data message. showNotification makes sure the channel exists on
 * Android O and later, builds the tap PendingIntent from tapIntent, and posts under notifyId.
 * tapIntent tries to parse content as an intent URI and keeps it only if it stays within this app
 * and resolves to an activity; otherwise it falls back to PushActivity.
 */
package cn.miriro.iot.rk.push.oppo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.miriro.iot.rk.PushActivity;
import cn.miriro.iot.rk.R;

/**
 * Shows an OPPO data message as a notification. content is an intent URI; a tap opens it within
 * this app, or PushActivity (given the URI's data) when it cannot be opened here.
 */
public class OppoNotificationUtil {

    private static final String CHANNEL_ID = "oppo_push";
    private static final String CHANNEL_NAME = "推送消息";

    public static void showNotification(Context context, String title, String content, int notifyId, boolean redBadge) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not change its badge setting, so
            // redBadge only takes effect the first time the channel is created.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(redBadge);
            manager.createNotificationChannel(channel);
        }

        // notifyId doubles as the request code, so each id gets its own PendingIntent. Reusing an
        // id with FLAG_UPDATE_CURRENT replaces the earlier intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, tapIntent(context, content),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // Posting again with the same notifyId replaces the earlier notification.
        manager.notify(notifyId, notification);
    }

    private static Intent tapIntent(Context context, String content) {
        String pkg = context.getPackageName();
        Intent intent = null;
        try {
            intent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME);
            // Clearing the selector and pinning the package limit the parsed intent to this app's
            // activities.
            intent.setSelector(null);
            intent.setPackage(pkg);
        } catch (Exception e) {
            // Not an intent URI: PushActivity opens instead.
        }
        ComponentName component = intent == null ? null : intent.getComponent();
        // Falls back in three cases: the URI did not parse, its explicit component names another
        // package, or nothing in this app resolves it.
        if (intent == null || (component != null && !pkg.equals(component.getPackageName()))
                || intent.resolveActivity(context.getPackageManager()) == null) {
            Intent push = new Intent(context, PushActivity.class);
            if (intent != null) {
                // Only the URI's data is carried over. Its action, extras and component are
                // dropped.
                push.setData(intent.getData());
            }
            intent = push;
        }
        // NEW_TASK is added because the activity is started from a notification, outside any
        // existing activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}

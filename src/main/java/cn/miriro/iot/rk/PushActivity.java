/*
 * Handles a tap on a notification. It pulls an alarm id either from a push message extra or from
 * the query string of the intent's data URI. It then opens either the login screen or the main
 * screen, and closes itself. onCreate and onNewIntent both pass their intent to the same parser,
 * so a first launch and a later intent delivered to this instance behave alike. The activity
 * finishes only when it finds a non-empty alarm id.
 */
package cn.miriro.iot.rk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.modules.auth.login.AuthLoginActivity;

public class PushActivity extends Activity {
    private static final String TAG = "PushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            String alarmId = null;
            // A non-empty push message-id extra means the id comes as a plain extra. Otherwise the
            // id is read from a data URI such as ...?alarmId=42.
            String msgId = intent.getStringExtra("vivo_push_messageId");
            if (msgId != null && !msgId.equals("")) {
                alarmId = intent.getStringExtra("alarmId");
            } else {
                try {
                    Log.i(TAG, "intent:  " + intent);
                    Uri uri = intent.getData();
                    if (uri == null) {
                        Log.e(TAG, "getData null");
                        // This returns before finish(), so with no data URI the activity stays
                        // open.
                        return;
                    }
                    alarmId = uri.getQueryParameter("alarmId");
                } catch (NullPointerException e) {
                    Log.e(TAG, "NullPointer," + e);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "NumberFormatException," + e);
                } catch (UnsupportedOperationException e) {
                    Log.e(TAG, "UnsupportedOperationException," + e);
                }
            }
            Log.i(TAG, "alarmId " + alarmId);
            if (alarmId != null && !alarmId.equals("")) {
                SharedPreference.setIsFirst(false);

                // With no stored user, the login screen opens alone and the alarm id is not passed
                // on.
                if (SharedPreference.getUser() == null) {
                    startActivity(new Intent(this, AuthLoginActivity.class));
                } else {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("alarm", alarmId);
                    mainIntent.putExtras(bundle);
                    mainIntent.putExtra("isPush", true);

                    // NEW_TASK together with CLEAR_TASK drops any existing task. The main screen
                    // becomes the task's root, so Back does not come back here.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(mainIntent);

                }

                finish();
            }
        }
    }
}

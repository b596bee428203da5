/*
 * Sets up process-wide state when the application starts. It keeps the application context in a
 * static field for App.getContext, initialises the OkGo HTTP client and the utilcode helpers, and
 * then registers with one vendor push service, chosen by the lowercased phone brand. For vivo and
 * OPPO, the callbacks here forward the registration id to the server through the report services
 * once registration reports code 0. Any other brand matches no case and registers with nothing.
 */
package cn.miriro.iot.rk;

import android.app.Application;
import android.content.Context;

import cn.miriro.iot.rk.push.ReportService;
import cn.miriro.iot.rk.push.VivoPushService;
import cn.miriro.iot.rk.util.SystemUtil;

import com.blankj.utilcode.util.Utils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.lzy.okgo.OkGo;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class App extends Application {

    /**
     * The push services' app ids and keys are not known here.
     */
    private static final String MI_PUSH_APP_ID = "";
    private static final String MI_PUSH_APP_KEY = "";
    private static final String OPPO_PUSH_APP_KEY = "";
    private static final String OPPO_PUSH_APP_SECRET = "";

    /**
     * Set at the start of onCreate, so getContext returns null until the Application has been
     * created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // Both are initialised before initPush, so they are ready before any push callback can
        // run.
        OkGo.getInstance().init(this);
        Utils.init(this);

        initPush();
    }

    /**
     * Registers with the push service of the phone's brand; other brands get no push.
     */
    private void initPush() {
        switch (SystemUtil.getDeviceBrand()) {
            case "xiaomi":
                // The id arrives in XiaomiMessageReceiver.onCommandResult, which reports it.
                MiPushClient.registerPush(this, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
                break;
            case "vivo":
                PushClient.getInstance(this).initialize();
                // turnOnPush reports its state asynchronously. Only state 0 is treated as success,
                // and the regId is read from the client at that moment, not right after
                // initialize.
                PushClient.getInstance(this).turnOnPush(state -> {
                    if (state == 0) {
                        VivoPushService.refreshedTokenToServer(PushClient.getInstance(this).getRegId());
                    }
                });
                break;
            case "oppo":
                // Only code 0 in onRegister reports the id. Unregister, status, push-time and
                // error results reach empty callbacks and are dropped.
                HeytapPushManager.init(this, false);
                HeytapPushManager.register(this, OPPO_PUSH_APP_KEY, OPPO_PUSH_APP_SECRET, new ICallBackResultService() {
                    @Override
                    public void onRegister(int code, String regId) {
                        if (code == 0) {
                            ReportService.refreshedTokenToServer(regId);
                        }
                    }

                    @Override
                    public void onUnRegister(int code) {
                    }

                    @Override
                    public void onGetPushStatus(int code, int status) {
                    }

                    @Override
                    public void onGetNotificationStatus(int code, int status) {
                    }

                    @Override
                    public void onSetPushTime(int code, String result) {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
                break;
        }
    }
}

/*
 * Sends this phone's push registration ID to the server. The no-argument method takes the ID from
 * the push SDK that matches the device brand and passes it to the one-argument method. That method
 * drops a null ID and posts the ID, IMEI and brand only while a user is stored. The request's
 * outcome is only logged.
 */
package cn.miriro.iot.rk.push;

import android.util.Log;

import cn.miriro.iot.rk.App;
import cn.miriro.iot.rk.api.MainService;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;
import cn.miriro.iot.rk.util.SystemUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.disposables.Disposable;

public class ReportService {
    private static final String TAG = "上报 Register ID";

    public static void refreshedTokenToServer() {
        String registrationId = null;
        // The brand must match a case label exactly; huawei, honor and any unlisted brand leave
        // the ID null, so nothing is reported. For example, brand vivo takes its ID from
        // PushClient and posts that ID, the IMEI and "vivo".
        switch (SystemUtil.getDeviceBrand()) {
            case "huawei":
                registrationId = null;
                break;
            case "honor":
                registrationId = null;
                break;
            case "vivo":
                registrationId = PushClient.getInstance(App.getContext()).getRegId();
                break;
            case "xiaomi":
                registrationId = MiPushClient.getRegId(App.getContext());
                break;
            case "oppo":
                registrationId = HeytapPushManager.getRegisterID();
                break;
        }

        refreshedTokenToServer(registrationId);
    }

    public static void refreshedTokenToServer(String registrationId) {
        // Callers may pass null when no SDK applies, and returning here skips the request.
        if(registrationId == null) {
            return;
        }
        String deviceBrand = SystemUtil.getDeviceBrand();
        Log.i(TAG, "sending token to server. token:" + registrationId);
        if (SharedPreference.getUser() != null) {
            Log.e(TAG, "run:--------->registrationId: " + registrationId);
            try {
                // PhoneUtils.getIMEI throws SecurityException when the phone-state permission is
                // missing; because the IMEI is read before the request is built, the catch skips
                // the report in that case.
                MainService.postTerminalInfo(registrationId, PhoneUtils.getIMEI(), deviceBrand)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxResultHelper.handleResult())
                        .subscribe(new RxObserver<User>() {
                            @Override
                            public void _onSubscribe(Disposable d) {
                                LogUtils.d("开始");
                            }

                            @Override
                            public void _onNext(User user) {
                                LogUtils.d("成功");
                            }

                            @Override
                            public void _onError(String e) {

                                LogUtils.d("出错");
                            }

                            @Override
                            public void _onComplete() {
                                LogUtils.d("完成");
                            }
                        });
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

}

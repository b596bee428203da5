/*
 * Reports a vivo push registration ID to the server with the brand fixed to vivo. It follows the
 * same steps as ReportService's one-argument method but has no null check.
 */
package cn.miriro.iot.rk.push;

import android.util.Log;

import cn.miriro.iot.rk.api.MainService;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;

import io.reactivex.disposables.Disposable;

public class VivoPushService {
    private static final String TAG = "VIVO推送";


    public static void refreshedTokenToServer(String registrationId) {
        Log.i(TAG, "sending token to server. token:" + registrationId);
        // The request goes out only while a user is stored; a null ID is logged and passed on as
        // given.
        if (SharedPreference.getUser() != null) {
            Log.e(TAG, "run:--------->registrationId: " + registrationId);
            try {
                // Reading the IMEI throws SecurityException when the phone-state permission is
                // missing; the catch below handles it and no report is made.
                MainService.postTerminalInfo(registrationId, PhoneUtils.getIMEI(),"vivo")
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

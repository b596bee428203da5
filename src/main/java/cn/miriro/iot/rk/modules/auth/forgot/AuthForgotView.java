/*
 * Callbacks the password-recovery presenter makes on its screen: advance with number and token,
 * handle a sent code, progress, and messages.
 */
package cn.miriro.iot.rk.modules.auth.forgot;

import cn.miriro.iot.rk.entity.SmsLog;

public interface AuthForgotView{

    void processNextData(String mobile,String token);

    void processSendData(SmsLog sms);

    void showProgress();

    void hideProgress();

    void showError(String msg);

    void showToast(String msg);

}

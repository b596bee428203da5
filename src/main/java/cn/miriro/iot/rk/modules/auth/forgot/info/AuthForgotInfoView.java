/*
 * Callbacks the reset presenter uses to drive the screen: progress, the reset User, or an error
 * text.
 */
package cn.miriro.iot.rk.modules.auth.forgot.info;

import cn.miriro.iot.rk.entity.User;

public interface AuthForgotInfoView {
    void showProgress();

    void hideProgress();

    void processData(User result);

    void showError(String msg);
}

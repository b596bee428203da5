/*
 * Screen callbacks for login: progress, the AuthLoginCollect result, or an error message.
 */
package cn.miriro.iot.rk.modules.auth.login;

public interface AuthLoginView {
    void showProgress();

    void hideProgress();

    void processData(AuthLoginCollect result);

    void showError(String msg);
}

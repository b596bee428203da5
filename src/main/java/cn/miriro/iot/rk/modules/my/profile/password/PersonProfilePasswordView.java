package cn.miriro.iot.rk.modules.my.profile.password;

public interface PersonProfilePasswordView {
    void showProgress();

    void hideProgress();

    void showError(String msg);

    /**
     * Receives the password-change response, before hideProgress.
     */
    void processData(MyProfilePasswordCollect data);
}

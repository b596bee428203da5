package cn.miriro.iot.rk.modules.my.profile;

/**
 * Callbacks MyProfilePresenter uses to report upload progress, errors and returned data.
 */
public interface MyProfileView {
    void showProgress();

    void hideProgress();

    void showError(String msg);

    void processData(MyProfileCollect data);

}

package cn.miriro.iot.rk.modules.my.profile.name;

/**
 * Callbacks MyProfileNamePresenter uses for progress, errors and the returned user data.
 */
public interface MyProfileNameView {
    void showProgress();

    void hideProgress();

    void showError(String msg);

    void processData(MyProfileNameCollect data);
}

/*
 * Screen callbacks HomePresenter uses to render overview data and loading, error, refresh states.
 */
package cn.miriro.iot.rk.modules.home;

public interface HomeView {
    void setData(HomeCollect data);
    void showLoading();
    void showContent();
    void showEmpty();
    void showError(String msg);
    void finishRefresh(Boolean bool);
}

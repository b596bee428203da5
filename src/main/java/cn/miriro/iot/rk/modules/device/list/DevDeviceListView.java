/*
 * Callbacks that DevDeviceListPresenter uses for the list states, for delivering data and for
 * ending a pull-to-refresh.
 */
package cn.miriro.iot.rk.modules.device.list;

public interface DevDeviceListView {
    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String msg);

    void setData(DevDeviceListCollect data);

    void finishRefresh(Boolean isSuccess);

}

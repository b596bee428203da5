/*
 * Callbacks the map presenter uses to drive its screen: loading, content, error and empty states,
 * new data, and the end of a refresh.
 */
package cn.miriro.iot.rk.modules.map;

public interface DeviceMapView {
        void showLoading();

        void showContent();

        void showError(String msg);

        void showEmpty();

        void setData(DeviceMapCollect result);

        void finishRefresh(Boolean isSuccess);
}

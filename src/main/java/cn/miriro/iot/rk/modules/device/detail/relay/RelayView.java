/*
 * Callbacks the presenter uses to drive the relay screen's states, messages and list data.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import cn.miriro.iot.rk.entity.DeviceResource;

import java.util.List;

public interface RelayView {
    void showLoading();

    void showContent();

    void showMessage(String msg);

    void showEmpty();

    void showError(String errorMessage);

    void setData(List<DeviceResource> listData);
}

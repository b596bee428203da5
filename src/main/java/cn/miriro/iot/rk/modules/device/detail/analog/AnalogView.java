/*
 * Callbacks the analog list presenter uses to push data and the loading, content, empty or error
 * state.
 */
package cn.miriro.iot.rk.modules.device.detail.analog;

import cn.miriro.iot.rk.entity.DeviceResource;

import java.util.List;

public interface AnalogView {
    void setData(List<DeviceResource> resources);
    void showLoading();
    void showContent();
    void showEmpty();
    void showError(String errorMsg);
}

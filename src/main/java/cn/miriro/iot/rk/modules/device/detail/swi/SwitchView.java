/*
 * Callbacks that SwitchPresenter uses to move the switch screen between the loading, content,
 * empty and error states.
 */
package cn.miriro.iot.rk.modules.device.detail.swi;

import cn.miriro.iot.rk.entity.DeviceResource;

import java.util.List;

public interface SwitchView {
    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String msg);

    void setData(List<DeviceResource> data);
}

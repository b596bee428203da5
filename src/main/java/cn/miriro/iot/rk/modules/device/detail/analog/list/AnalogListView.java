/*
 * Callbacks the history presenter uses to deliver records and to switch between loading, content,
 * empty and error states.
 */
package cn.miriro.iot.rk.modules.device.detail.analog.list;

import cn.miriro.iot.rk.entity.DeviceResourceHistory;

import java.util.List;

public interface AnalogListView {
    void setData(List<DeviceResourceHistory> histories);
    void showLoading();
    void showContent();
    void showEmpty();
    void showError(String errorMsg);
}

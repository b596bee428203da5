/*
 * Screen callbacks HomeAlarmPresenter uses to show devices, loading, empty and error states, and
 * refresh outcomes.
 */
package cn.miriro.iot.rk.modules.home.alarm;

import cn.miriro.iot.rk.entity.Device;

import java.util.List;

public interface HomeAlarmView {
    void setData(List<Device> data);
    void showLoading();
    void showContent();
    void showEmpty();
    void showError(String msg);

    void finishRefresh(Boolean bool);
}

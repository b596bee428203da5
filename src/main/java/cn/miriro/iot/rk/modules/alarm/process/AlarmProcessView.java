/*
 * Callbacks the alarm-processing presenter makes on its screen: the processed result, progress on
 * and off, and messages.
 */
package cn.miriro.iot.rk.modules.alarm.process;

import cn.miriro.iot.rk.entity.Alarm;

public interface AlarmProcessView {

    void processData(Alarm alarm);

    void showProgress();

    void hideProgress();

    void showError(String msg);

    void showToast(String msg);

}

/*
 * Callbacks AlarmDetailPresenter uses to show loading, content, errors and the loaded alarm.
 */
package cn.miriro.iot.rk.modules.alarm.detail;

import cn.miriro.iot.rk.entity.Alarm;

public interface AlarmDetailView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String message);


    void setData(Alarm alarm);

}

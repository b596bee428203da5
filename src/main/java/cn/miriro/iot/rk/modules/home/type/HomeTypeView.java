/*
 * Callbacks the type presenter uses to drive the list screen's data, loading, content, empty and
 * error states and to end a refresh.
 */
package cn.miriro.iot.rk.modules.home.type;

import cn.miriro.iot.rk.entity.Device;

import java.util.List;

public interface HomeTypeView {
    public void setData(List<Device> list);

    public void showLoading();

    public void showContent();

    public void showEmpty();

    public void showError(String msg);

    public void finishRefresh(Boolean flag);
}

/*
 * Callbacks DataPresenter uses to drive the group screen: data, loading, content, empty, error and
 * refresh-finished.
 */
package cn.miriro.iot.rk.modules.data;

import cn.miriro.iot.rk.entity.DeviceGroup;

import java.util.List;

public interface DataView {

    void setData(List<DeviceGroup> deviceGroupList);

    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String message);

    void finishRefresh(Boolean isSuccesse);
}

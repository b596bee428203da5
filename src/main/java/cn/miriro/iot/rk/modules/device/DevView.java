/*
 * Callbacks DevPresenter uses to hand the screen department data and its loading, empty, error and
 * refresh states.
 */
package cn.miriro.iot.rk.modules.device;

import cn.miriro.iot.rk.entity.DepartTree;

import java.util.List;

public interface DevView {

    void setData(List<DepartTree> resultList);

    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String msg);

    void finishRefresh(Boolean isFresh);
}

/*
 * Callbacks DeviceListPresenter uses to replace or append a page, show list states, and close the
 * refresh or load-more footer.
 */
package cn.miriro.iot.rk.modules.data.list;

public interface DeviceListView {

    void setData(DeviceListCollect collect);

    void appendData(DeviceListCollect collect);

    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String message);

    void finishRefresh(Boolean isSuccesse);

    void finishLoadMore(Boolean isSuccesse);

    void finishLoadMoreWithNoMoreData();

}

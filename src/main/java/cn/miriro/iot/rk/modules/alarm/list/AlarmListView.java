/*
 * Callbacks AlarmListPresenter uses to show loading, errors, and replaced or appended pages, and
 * to close refresh and load-more.
 */
package cn.miriro.iot.rk.modules.alarm.list;

public interface AlarmListView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String message);


    void setData(AlarmListCollect data);

    void appendData(AlarmListCollect data);

    void finishRefresh(Boolean isSuccess);

    void finishLoadMore(Boolean isSuccess);

    void finishLoadMoreWithNoMoreData();
}

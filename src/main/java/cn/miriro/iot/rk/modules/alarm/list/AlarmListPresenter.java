/*
 * Loads pages of a device's alarms through AlarmService and tells the attached AlarmListView how
 * to show them. All three methods run the same request and differ only in how they report it.
 * initData shows the loading view and replaces the list, refreshData replaces the list and closes
 * pull-to-refresh, and moreData appends a page and closes load-more. Every callback checks
 * isViewAttached, so replies that arrive after the view detaches are dropped.
 */
package cn.miriro.iot.rk.modules.alarm.list;

import cn.miriro.iot.rk.api.AlarmService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class AlarmListPresenter extends BasePresenter<AlarmListView> {
    public void initData(String devId, int pageNum) {
        // The request passes through the scheduler helper and the result handler before the
        // observer receives an AlarmListCollect.
        AlarmService.getAlarmList(devId,pageNum)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<AlarmListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable disposable) {
                        // Only the first load covers the list with the loading view; refresh and
                        // load-more rely on the refresh layout's own indicators.
                        if (isViewAttached()) getView().showLoading();
                    }

                    @Override
                    public void _onNext(AlarmListCollect data) {
                        if (isViewAttached()) getView().setData(data);
                    }

                    @Override
                    public void _onError(String e) {
                        // A failure here leaves no refresh or load-more to close, so only the
                        // error view with its retry is shown.
                        if (isViewAttached()) getView().showError(e);
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    public void refreshData(String devId, int page) {
        AlarmService.getAlarmList(devId,page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<AlarmListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void _onNext(AlarmListCollect data) {
                        if (isViewAttached()) {
                            // setData runs before finishRefresh(true), so the new rows are in
                            // place when the refresh header closes.
                            getView().setData(data);
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (isViewAttached()) {
                            getView().showError(e);
                            // On failure the error view covers the list and the header closes
                            // marked as failed.
                            getView().finishRefresh(false);
                        }
                    }

                    @Override
                    public void _onComplete() {
                    }
                });
    }

    public void moreData(String devId, int page) {
        AlarmService.getAlarmList(devId,page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<AlarmListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void _onNext(AlarmListCollect data) {
                        if (isViewAttached()) {
                            // appendData updates the activity's page before the check below, so
                            // the next onLoadMore asks for the current page of this reply plus 1.
                            getView().appendData(data);
                            // Reaching the last page, or a reply without a page, disables further
                            // load-more; otherwise the footer resets for the next pull.
                            if (data.page == null || data.page.current == data.page.pages) {
                                getView().finishLoadMoreWithNoMoreData();
                            } else {
                                getView().finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void _onError(String e) {
                        if (isViewAttached()) {
                            // Load-more is closed as failed and the error view then covers the
                            // list; its retry reloads from page 1.
                            getView().finishLoadMore(false);
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

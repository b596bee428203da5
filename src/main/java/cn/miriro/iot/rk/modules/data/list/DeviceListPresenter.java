/*
 * Loads one page of a group's devices through DataService.getDeviceList and reports it to a
 * DeviceListView in one of three ways. initData shows the loading view and passes the page to
 * setData. refreshData does the same without the loading view and then closes the refresh
 * indicator. moreData passes the page to appendData, closes the load-more footer, and marks it
 * finished once the last page arrives. Each callback checks isViewAttached first, so a late result
 * after the view is gone is dropped.
 */
package cn.miriro.iot.rk.modules.data.list;

import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class DeviceListPresenter extends BasePresenter<DeviceListView> {

    /**
     * current is the page number to fetch; the activity passes 1 here and in refreshData.
     */
    public void initData(String groupId, int current) {
        DataService.getDeviceList(groupId, current).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DeviceListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            // Loading is shown when the request is subscribed, before the result
                            // is known.
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(DeviceListCollect collect) {
                        if (isViewAttached()) {
                            getView().setData(collect);
                        }
                    }

                    @Override
                    public void _onError(String message) {

                        if (isViewAttached()) {
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    public void refreshData(String groupId, int current) {
        DataService.getDeviceList(groupId, current).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DeviceListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(DeviceListCollect collect) {
                        if (isViewAttached()) {
                            getView().setData(collect);
                            // finishRefresh(true) follows setData even when the page is empty, so
                            // the indicator stops while the empty view shows.
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (isViewAttached()) {
                            // On failure the indicator is closed with false and then the error
                            // view is shown.
                            getView().finishRefresh(false);
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    public void moreData(String groupId, int current) {
        DataService.getDeviceList(groupId, current).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DeviceListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                    }

                    @Override
                    public void _onNext(DeviceListCollect collect) {
                        if (isViewAttached()) {
                            // appendData runs first, so the view's page field is updated before
                            // the footer state is chosen.
                            getView().appendData(collect);
                            // The last page is the one where current equals pages. For example,
                            // current 3 of pages 3 puts the footer in its no-more-data state,
                            // while current 2 of 3 closes it normally so another load can follow.
                            // A null collect or null page also closes it normally.
                            if (collect != null && collect.page != null && collect.page.current == collect.page.pages) {
                                getView().finishLoadMoreWithNoMoreData();
                            } else {
                                getView().finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (isViewAttached()) {
                            // A failed page closes the footer with false and shows the error view,
                            // whose retry in the activity reloads from page 1.
                            getView().finishLoadMore(false);
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

/*
 * Fetches the device list for an org code in two modes that share the same request. initData shows
 * the loading state and passes results to setData. refreshData leaves the current screen as it is
 * and also tells the view to end the pull-to-refresh gesture with success or failure.
 */
package cn.miriro.iot.rk.modules.device.list;

import cn.miriro.iot.rk.api.DevService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class DevDeviceListPresenter extends BasePresenter<DevDeviceListView> {

    public void initData(String orgCode) {
        DevService.getDeviceList(orgCode)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DevDeviceListCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // The loading state covers the list in the empty view until a result
                        // arrives.
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(DevDeviceListCollect data) {
                        if (isViewAttached()) {
                            // showContent is not called here, because the activity's setData
                            // chooses between the content and empty states.
                            getView().setData(data);
                        }
                    }

                    @Override
                    public void _onError(String errMsg) {
                        if (isViewAttached()) {
                            getView().showError(errMsg);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    public void refreshData(String orgCode) {
        DevService.getDeviceList(orgCode)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DevDeviceListCollect>() {
                    // Nothing is shown on subscribe, so the existing list stays visible while the
                    // refresh runs.
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(DevDeviceListCollect data) {
                        if (isViewAttached()) {
                            // A refresh that returns counts as a success even when setData falls
                            // back to the empty state.
                            getView().setData(data);
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String errMsg) {
                        if (isViewAttached()) {
                            // The error view replaces the list, and the gesture ends as failed.
                            getView().showError(errMsg);
                            getView().finishRefresh(false);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

/*
 * Loads the map's device list through DevService and hands it to the attached DeviceMapView. Both
 * methods send the same request through the scheduler and result helpers. initData shows loading
 * when the subscription starts. refreshData skips that step, and after setData or showError it
 * reports the outcome with finishRefresh. Each callback checks isViewAttached first, because the
 * response can arrive after the view has gone.
 */
package cn.miriro.iot.rk.modules.map;

import cn.miriro.iot.rk.api.DevService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class DeviceMapPresenter extends BasePresenter<DeviceMapView> {

    public void initData() {
        DevService.getDeviceMap().compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DeviceMapCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Loading is shown as soon as the request is subscribed, before any
                        // response arrives.
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(DeviceMapCollect result) {
                        if (isViewAttached()) {
                            getView().setData(result);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) {
                            getView().showError(msg);
                        }
                    }

                    // Nothing to do on completion, because data and errors are handled in _onNext
                    // and _onError.
                    @Override
                    public void _onComplete() {

                    }
                });
    }

    /**
     * Sends the same request as initData but shows no loading state. finishRefresh(true) follows a
     * successful setData, and finishRefresh(false) follows showError.
     */
    public void refreshData() {
        DevService.getDeviceMap().compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<DeviceMapCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                    }

                    @Override
                    public void _onNext(DeviceMapCollect result) {
                        if (isViewAttached()) {
                            getView().setData(result);
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) {
                            getView().showError(msg);
                            getView().finishRefresh(false);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

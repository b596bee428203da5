/*
 * Loads the switch resource list for one device and reports each stage to an attached SwitchView.
 * It shows loading on subscribe, sets the data and then the content on success, and passes the
 * error message on failure.
 */
package cn.miriro.iot.rk.modules.device.detail.swi;

import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SwitchPresenter extends BasePresenter<SwitchView> {
    public void initData(String deviceId) {
        // The scheduler helper is applied before the result helper, and the observer then receives
        // a List<DeviceResource> on success and a plain String message on error.
        DataService.getDeviceSwitchList(deviceId).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceResource>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Every callback checks attachment first, so a response that arrives after
                        // the view has detached is dropped.
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<DeviceResource> data) {
                        if (isViewAttached()) {
                            // The data is set before the empty view hides, so the list is already
                            // filled when it becomes visible.
                            getView().setData(data);
                            getView().showContent();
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
}

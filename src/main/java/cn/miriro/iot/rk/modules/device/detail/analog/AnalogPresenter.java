/*
 * Loads the analog resources of one device and reports the outcome to an AnalogView. Each initData
 * call builds one request and applies the scheduler and result-handling transformers. It then maps
 * subscription to showLoading, success to setData plus showContent, and failure to showError.
 */
package cn.miriro.iot.rk.modules.device.detail.analog;

import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AnalogPresenter extends BasePresenter<AnalogView> {
    public void initData(String deviceId){
        DataService.getDeviceAnalogList(deviceId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceResource>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Each callback checks isViewAttached first, so a result that arrives
                        // after the view has gone is dropped instead of touching it.
                        if(isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<DeviceResource> resources) {
                        if(isViewAttached()) {
                            // setData comes before showContent, so the rows are in place when the
                            // empty view hides. Any list, even an empty one, takes this path.
                            getView().setData(resources);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if(isViewAttached()) {
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

/*
 * Loads one page of history records for a resource and reports the outcome to an AnalogListView.
 * initData takes the resource id and page number and applies the scheduler and result-handling
 * transformers. It then turns subscription, results and failure into view calls. Unlike the device
 * list loader, it separates an empty result from real data.
 */
package cn.miriro.iot.rk.modules.device.detail.analog.list;

import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.DeviceResourceHistory;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AnalogListPresenter extends BasePresenter<AnalogListView> {
    public void initData(String resourceId,int pn){
        DataService.getDeviceAnalogHistoryList(resourceId,pn)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceResourceHistory>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Every callback checks isViewAttached, so results that come back after
                        // the activity has detached are ignored.
                        if(isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<DeviceResourceHistory> histories) {
                        if(isViewAttached()) {
                            // A null or zero-length list goes to showEmpty. Otherwise setData runs
                            // before showContent, so the list and chart are filled when the empty
                            // view hides.
                            if(histories != null && histories.size() > 0){
                                getView().setData(histories);
                                getView().showContent();
                            }else{
                                getView().showEmpty();
                            }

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

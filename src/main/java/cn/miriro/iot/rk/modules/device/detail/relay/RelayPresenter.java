/*
 * Runs the relay screen's network calls through DataService and reports the results to the
 * attached RelayView. initData and refreshData both fetch the relay resource list and pass it to
 * setData, then call showContent. Only initData shows the loading state on subscribe, so a refresh
 * replaces the list without hiding it first. postSwitchData sends one resource's on/off state and
 * refreshes the list when the server answers true. postSwitchSetting sends a whole group's values
 * and only reports success. Every callback checks isViewAttached first, so results that arrive
 * after the view is detached are dropped.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RelayPresenter extends BasePresenter<RelayView> {
    public void initData(String devId) {
        DataService.getDeviceRelayList(devId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceResource>>() {
                    @Override
                    public void _onNext(List<DeviceResource> data) {
                        if(isViewAttached()){
                            // setData runs before showContent, so the list is already filled when
                            // the empty view hides. With empty data setData changes nothing, but
                            // the content is still shown.
                            getView().setData(data);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if(isViewAttached()){
                            // Only this first load shows the loading state.
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }

                });
    }

    /**
     * Called after a successful switch change. It updates the list without showing the loading
     * state, but an error still replaces the content with the error view.
     */
    public void refreshData(String devId) {
        DataService.getDeviceRelayList(devId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceResource>>() {
                    @Override
                    public void _onNext(List<DeviceResource> data) {
                        if(isViewAttached()){
                            getView().setData(data);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if(isViewAttached()){

                        }
                    }

                    @Override
                    public void _onComplete() {

                    }

                });
    }

    public void postSwitchData(String devId, String resId, Boolean isChecked) {
        // devId is not sent. Only the resource id and the new state reach DataService, and devId
        // is kept for the follow-up refresh.
        DataService.postSwitchData(resId, isChecked).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void _onNext(Boolean data) {
                        // A false result shows no message and triggers no refresh, so the switch
                        // keeps the state the user gave it until the next reload.
                        if(isViewAttached() && data){
                            getView().showMessage("设置成功");
                            refreshData(devId);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            // Errors only show a toast; the list is neither reloaded nor reverted.
                            getView().showMessage(msg);
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if(isViewAttached()){

                        }
                    }

                    @Override
                    public void _onComplete() {

                    }

                });
    }

    public void postSwitchSetting(String devId, String index, String values) {
        // values is the comma-joined string built by the controller, and index is the 0-based
        // group number.
        DataService.postSwitchSetting(devId, index, values).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void _onNext(String data) {
                        if(isViewAttached()){
                            // No refresh follows, so the list keeps showing its current values.
                            getView().showMessage("设置成功");
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            getView().showMessage(msg);
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if(isViewAttached()){

                        }
                    }

                    @Override
                    public void _onComplete() {

                    }

                });
    }
}

/*
 * Sends one alarm-processing request through AlarmService.process and routes its lifecycle to the
 * view: subscription shows progress, the returned Alarm goes to processData, an error message goes
 * to showToast, and completion hides progress. Each callback first checks isViewAttached, so a
 * view that detached while the request ran receives nothing.
 */
package cn.miriro.iot.rk.modules.alarm.process;

import cn.miriro.iot.rk.api.AlarmService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.Alarm;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class AlarmProcessPresenter extends BasePresenter<AlarmProcessView> {

    public void initData(String id,String processed,String content){

        // The stream is composed with RxSchedulersHelper.io_main and then
        // RxResultHelper.handleResult before subscribing; the observer's _onError receives a
        // message string rather than a Throwable.
        AlarmService.process(id,processed,content)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<Alarm>(){

                    @Override
                    public void _onSubscribe(Disposable d) {

                        if (isViewAttached()) {
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(Alarm alarm) {

                        if(isViewAttached()){
                            getView().processData(alarm);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void _onComplete() {
                        if(isViewAttached()){
                            getView().hideProgress();
                        }
                    }
                });
    }


}

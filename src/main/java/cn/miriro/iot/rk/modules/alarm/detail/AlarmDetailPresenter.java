/*
 * Loads one alarm by id through AlarmService and reports each stage of the request to the attached
 * AlarmDetailView.
 */
package cn.miriro.iot.rk.modules.alarm.detail;

import cn.miriro.iot.rk.api.AlarmService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.Alarm;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class AlarmDetailPresenter extends BasePresenter<AlarmDetailView> {
    public void initData(String alarmId) {
        // The call goes through the scheduler helper and then the result handler before the
        // observer receives a plain Alarm.
        AlarmService.getAlarmDetail(alarmId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<Alarm>() {
                    @Override
                    public void _onSubscribe(Disposable disposable) {
                        // Every callback checks isViewAttached first, so a reply that arrives
                        // after the view detaches is dropped and never touches it.
                        if (isViewAttached()) getView().showLoading();
                    }

                    @Override
                    public void _onNext(Alarm data) {
                        if (isViewAttached()) getView().setData(data);
                    }

                    @Override
                    public void _onError(String e) {
                        if (isViewAttached()) getView().showError(e);
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

}

/*
 * Fetches the device group list through DataService.getGroupList and reports it to a DataView.
 * Both methods run the same request through the same scheduling and result helpers and differ only
 * in how they report. initData shows the loading view first and sends failures to the error view.
 * refreshData leaves the screen as it is, then also closes the pull-to-refresh indicator. Every
 * callback checks isViewAttached first, so a result that arrives after the view is gone is
 * dropped.
 */
package cn.miriro.iot.rk.modules.data;

import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.DeviceGroup;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DataPresenter extends BasePresenter<DataView> {

    public void initData() {
        DataService.getGroupList().compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceGroup>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Loading is shown at subscribe time, so the spinner covers the list
                        // before any result arrives.
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<DeviceGroup> deviceGroupList) {
                        if (isViewAttached()) {
                            getView().setData(deviceGroupList);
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

    public void refreshData() {
        DataService.getGroupList().compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DeviceGroup>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(List<DeviceGroup> deviceGroupList) {
                        if (isViewAttached()) {
                            getView().setData(deviceGroupList);
                            // The rows are set before the indicator closes, so the list is already
                            // updated when the pull animation ends.
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        if (isViewAttached()) {
                            // The indicator is closed with false before the error view is shown,
                            // so it does not keep spinning behind the error.
                            getView().finishRefresh(false);
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

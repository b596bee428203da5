/*
 * Requests one page of alarm devices for a category from HomeService and passes the list to
 * HomeAlarmView. initData shows the loading view on subscribe, while refreshData leaves the screen
 * as it is and closes the pull-to-refresh header through finishRefresh. Neither calls showContent:
 * the view's setData chooses between the rows and the empty message.
 */
package cn.miriro.iot.rk.modules.home.alarm;

import cn.miriro.iot.rk.api.HomeService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeAlarmPresenter extends BasePresenter<HomeAlarmView> {
    public void initData(String type, int page){
        HomeService.getDeviceAlarmList(type, page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<Device>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Callbacks touch the view only while it is attached, since the response
                        // may return after the screen closes.
                        if (isViewAttached()){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<Device> devices) {
                        if (isViewAttached()){
                            // The list may be null or empty; setData in the view turns either into
                            // the empty message.
                            getView().setData(devices);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()){
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    public void refreshData(String type, int page){
        HomeService.getDeviceAlarmList(type, page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<Device>>() {
                    @Override
                    public void _onNext(List<Device> devices) {
                        if (isViewAttached()){
                            // finishRefresh(true) follows setData, so the header closes over the
                            // new rows.
                            getView().setData(devices);
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()){
                            // Here the error view is shown first and the header is then closed as
                            // failed, the reverse of HomePresenter's order.
                            getView().showError(msg);
                            getView().finishRefresh(false);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }
                });
    }
}

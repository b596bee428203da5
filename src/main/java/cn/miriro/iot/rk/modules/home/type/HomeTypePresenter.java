/*
 * Loads a section's device list for a page from HomeService's type list and passes the outcome to
 * the attached HomeTypeView. initData drives a full-screen load: it shows loading on subscribe,
 * then calls setData or showError. refreshData serves pull-to-refresh. It skips the loading state
 * and, after delivering the data or the error, calls finishRefresh so the refresh header stops.
 */
package cn.miriro.iot.rk.modules.home.type;

import cn.miriro.iot.rk.api.HomeService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeTypePresenter extends BasePresenter<HomeTypeView> {

    public void initData(String id, int page) {
        HomeService
                .getDeviceTypeList(id, page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<Device>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Each callback calls the view only while isViewAttached is true, and
                        // otherwise the result is dropped.
                        if (isViewAttached()) getView().showLoading();
                    }

                    @Override
                    public void _onNext(List<Device> arrayList) {
                        // setData chooses between the content and empty states itself.
                        if (isViewAttached()) getView().setData(arrayList);
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) getView().showError(msg);
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }


    public void refreshData(String id, int page) {
        HomeService
                .getDeviceTypeList(id, page)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<Device>>() {

                    @Override
                    public void _onNext(List<Device> arrayList) {
                        if (isViewAttached()) {
                            // setData runs first, so the list is updated before the refresh header
                            // closes as a success.
                            getView().setData(arrayList);
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) {
                            // The error screen replaces the list, and then the header closes
                            // marked as failed.
                            getView().showError(msg);
                            getView().finishRefresh(false);
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

/*
 * Fetches the overview data from HomeService and hands it to the attached HomeView. initData is
 * the first load and shows the loading view once the request is subscribed; refreshData serves
 * pull-to-refresh and reports its outcome through finishRefresh instead. Both pass the request
 * through the same two transformers and render with setData before showContent.
 */
package cn.miriro.iot.rk.modules.home;

import cn.miriro.iot.rk.api.HomeService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenter<HomeView> {


    public void initData(){
        HomeService.getData()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<HomeCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Each callback checks isViewAttached before touching the view, since the
                        // response may arrive after the screen has gone.
                        if (isViewAttached()){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(HomeCollect homeCollect) {
                        if (isViewAttached()){
                            getView().setData(homeCollect);
                            getView().showContent();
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

    public void refreshData(){
        HomeService.getData()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<HomeCollect>() {
                    @Override
                    public void _onNext(HomeCollect homeCollect) {
                        if (isViewAttached()){
                            getView().setData(homeCollect);
                            getView().showContent();
                            // finishRefresh(true) comes after the new data is on screen, so the
                            // refresh header closes over current content.
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()){
                            // On failure the header is closed as failed before the error view
                            // covers the content.
                            getView().finishRefresh(false);
                            getView().showError(msg);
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

/*
 * Fetches the department tree from DevService and turns the outcome into DevView calls. There are
 * two flows. initData shows a loading state, then content, empty or error. refreshData skips the
 * loading state and also ends the pull-to-refresh header with a success or failure flag. Every
 * callback checks isViewAttached before touching the view, so a result that arrives after the view
 * is gone is dropped.
 */
package cn.miriro.iot.rk.modules.device;

import cn.miriro.iot.rk.api.DevService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.DepartTree;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DevPresenter extends BasePresenter<DevView> {

    public void initData() {
        DevService.getDepartTree()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DepartTree>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // The loading cover appears as soon as the request is subscribed, before
                        // any result comes back.
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void _onNext(List<DepartTree> resultList) {
                        if (isViewAttached()) {
                            getView().setData(resultList);
                            // showContent comes after setData so the empty view hides only once
                            // rows are in place. An empty tree shows the empty message instead.
                            if (resultList.size() > 0) {
                                getView().showContent();
                            } else {
                                getView().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        if (isViewAttached()) {
                            // The error text goes to showError, whose retry button calls initData
                            // again.
                            getView().showError(error);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    /**
     * Sends the same request as initData but leaves the current list visible while it runs. The
     * only sign of progress is the refresh header.
     */
    public void refreshData() {
        DevService.getDepartTree()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<DepartTree>>() {
                    @Override
                    public void _onNext(List<DepartTree> resultList) {
                        if (isViewAttached()) {
                            getView().setData(resultList);
                            // A refresh that follows a failed one hides the error view again, and
                            // an empty tree shows the empty message.
                            if (resultList.size() > 0) {
                                getView().showContent();
                            } else {
                                getView().showEmpty();
                            }
                            // The header is closed only after the list and cover state are
                            // updated.
                            getView().finishRefresh(true);
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        if (isViewAttached()) {
                            // Marks the refresh as failed before the error cover replaces the
                            // list.
                            getView().finishRefresh(false);
                            getView().showError(error);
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

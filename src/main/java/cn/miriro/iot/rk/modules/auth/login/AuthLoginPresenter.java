/*
 * Sends the login request and forwards its progress, result and errors to the attached
 * AuthLoginView. Every view call is skipped when isViewAttached reports the view gone.
 */
package cn.miriro.iot.rk.modules.auth.login;

import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class AuthLoginPresenter extends BasePresenter<AuthLoginView> {
    public void login(String mobile, String password) {
        // The shared scheduler and result transformers are applied before subscribing, so _onNext
        // receives an AuthLoginCollect.
        AuthService.login(mobile, password)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<AuthLoginCollect>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(AuthLoginCollect result) {
                        if (isViewAttached()) {
                            // Unlike the reset presenter, the result is handled before the loading
                            // indicator is hidden. As a result, hideProgress runs after
                            // processData has already started MainActivity.
                            getView().processData(result);
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) {
                            // The message is shown first, then progress is hidden.
                            getView().showError(msg);
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void _onComplete() {
                        // This also fires after a successful _onNext, which makes a second
                        // hideProgress call.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }
}

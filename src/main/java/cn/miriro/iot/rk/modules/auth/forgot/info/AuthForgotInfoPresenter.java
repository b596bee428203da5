/*
 * Sends the password-reset request and relays its lifecycle to the attached AuthForgotInfoView:
 * progress on subscribe, then the User or an error message. Every callback checks isViewAttached
 * first, so a response that arrives after the screen detaches is dropped without touching the
 * view.
 */
package cn.miriro.iot.rk.modules.auth.forgot.info;

import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class AuthForgotInfoPresenter extends BasePresenter<AuthForgotInfoView> {
    public void reset(String mobile, String token, String password) {
        // The stream passes through the shared scheduler and result-handling transformers before
        // subscribing, so by the time _onNext runs its element type is User.
        AuthService.forgotReset(mobile, token, password)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<User>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(User result) {
                        if (isViewAttached()) {
                            // Progress is hidden before processData, because processData navigates
                            // away.
                            getView().hideProgress();
                            getView().processData(result);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void _onComplete() {
                        // This also runs after a successful _onNext, so hideProgress can be called
                        // twice per request and implementations must tolerate repeats.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }
}

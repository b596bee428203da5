/*
 * Sends the password change and maps the request's lifecycle onto the view. The view shows
 * progress on subscribe, receives either the data or an error message, and progress is hidden
 * after each. Every callback is guarded by isViewAttached, so nothing reaches a detached view.
 */
package cn.miriro.iot.rk.modules.my.profile.password;

import cn.miriro.iot.rk.api.MyService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

/**
 * Every callback checks isViewAttached, because the request can finish after the activity has
 * gone.
 */
public class PersonProfilePasswordPresenter extends BasePresenter<PersonProfilePasswordView> {
    public void changePassword(String old, String password) {
        // io_main works on ResponseData, so it must come before handleResult, which changes the
        // type to the bare result. As a result, the envelope is unwrapped on the main thread.
        MyService.profileChangePassword(old, password).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<MyProfilePasswordCollect>() {

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(MyProfilePasswordCollect data) {
                        if (isViewAttached()) {
                            getView().processData(data);
                            // A success calls hideProgress twice, here and in _onComplete. An
                            // error calls it once, because onComplete never follows onError.
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (isViewAttached()) {
                            getView().showError(msg);
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void _onComplete() {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }
}

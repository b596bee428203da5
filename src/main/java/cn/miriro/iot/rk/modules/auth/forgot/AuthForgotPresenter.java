/*
 * Runs the two network calls of the first recovery step and hands results to AuthForgotView.
 * validate shows progress while the code is checked and, on success, passes the caller's own
 * mobile and token onward; sendCode runs without progress callbacks and hands the returned SmsLog
 * to the view. Each callback first checks isViewAttached.
 */
package cn.miriro.iot.rk.modules.auth.forgot;

import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.SmsLog;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class AuthForgotPresenter extends BasePresenter<AuthForgotView> {

    public void validate(String mobile,String code,String token){

        AuthService.forgotValidate(mobile,code,token)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<String>(){

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(String s) {

                        if (isViewAttached()) {
                            // The server's string s is ignored: the next step receives the same
                            // mobile and token this call was given.
                            getView().processNextData(mobile,token);
                            // Progress is hidden here and again in _onComplete or after showError;
                            // AuthForgotActivity's progress methods are empty, so the repeats have
                            // no effect there.
                            getView().hideProgress();
                        }

                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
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

    public void sendCode(String mobile){

        AuthService.forgotSendCode(mobile).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<SmsLog>() {

                    @Override
                    public void _onNext(SmsLog sms) {
                        if(isViewAttached()){
                            // The toast comes before processSendData, which stores the token and
                            // starts the resend countdown; on error the countdown never starts, so
                            // the send button stays enabled.
                            getView().showToast("验证码发送到成功");
                            getView().processSendData(sms);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            getView().showError(msg);
                        }
                    }

                    // No progress is shown for sending, so completion and subscription do nothing.
                    @Override
                    public void _onComplete() {

                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }
                });
    }
}

/*
 * Sends a new real name through MyService and reports the result to the attached
 * MyProfileNameView. The call is composed with RxSchedulersHelper.io_main and
 * RxResultHelper.handleResult, and each observer callback acts only while the view is attached.
 * Progress is shown on subscribe and hidden after a value, an error or completion.
 */
package cn.miriro.iot.rk.modules.my.profile.name;

import cn.miriro.iot.rk.api.MyService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

public class MyProfileNamePresenter extends BasePresenter<MyProfileNameView> {
    public void changeName(String realname){
        MyService.profileChangeName( realname).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<MyProfileNameCollect>() {

                    @Override
                    public void _onSubscribe(Disposable d) {
                        if(isViewAttached()){
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(MyProfileNameCollect data) {
                        if(isViewAttached()){
                            // processData runs before hideProgress and may call finish, so
                            // hideProgress then acts on a finishing activity.
                            getView().processData(data);
                            getView().hideProgress();
                        }

                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            // The error message is shown before the loading dialog is hidden.
                            getView().showError(msg);
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void _onComplete() {
                        // Completion hides progress too, so after a success hideProgress is called
                        // twice: once here and once in _onNext.
                        if(isViewAttached()){
                            getView().hideProgress();
                        }
                    }
                });
    }
}

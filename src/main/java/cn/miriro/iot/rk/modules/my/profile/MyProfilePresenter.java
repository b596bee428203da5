/*
 * Uploads an avatar file through MyService and relays the outcome to the attached MyProfileView.
 * The request is composed with RxSchedulersHelper.io_main and RxResultHelper.handleResult. An
 * RxObserver then shows progress on subscribe and, on a value or an error, hides progress before
 * handing data or the message to the view.
 */
package cn.miriro.iot.rk.modules.my.profile;

import cn.miriro.iot.rk.api.MyService;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class MyProfilePresenter extends BasePresenter<MyProfileView> {
    public void uploadAvatar(File file){
        MyService.personProfileUploadAvatar(file).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<MyProfileCollect>() {

                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Every callback checks isViewAttached, so a reply arriving after the view
                        // detaches is dropped without touching the view.
                        if(isViewAttached()){
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void _onNext(MyProfileCollect data) {
                        if(isViewAttached()){
                            // Progress is hidden before processData so the loading dialog is gone
                            // when the success toast appears.
                            getView().hideProgress();
                            getView().processData(data);
                        }

                    }

                    @Override
                    public void _onError(String msg) {
                        if(isViewAttached()){
                            getView().hideProgress();
                            getView().showError(msg);
                        }
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }
}

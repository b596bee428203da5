// Stand-in for OkRx2 (com.lzy.okrx2.adapter.ObservableBody): runs the request on the subscribing thread and emits the converted body.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each subscription makes a new call and runs it on the subscribing thread. It emits the converted
 * body and completes; a failed status, null body or non-fatal exception goes to onError. Disposing
 * cancels the call.
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(Request<T, ?> request) {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                Call call = request.getRawCall();
                Disposable disposable = Disposables.fromAction(call::cancel);
                observer.onSubscribe(disposable);
                if (disposable.isDisposed()) {
                    return;
                }
                T body;
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new HttpException(response.code(), response.message());
                    }
                    body = request.getConverter().convertResponse(response);
                    if (body == null) {
                        throw new NullPointerException("converter returned null");
                    }
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    if (!disposable.isDisposed()) {
                        observer.onError(t);
                    }
                    return;
                }
                if (!disposable.isDisposed()) {
                    observer.onNext(body);
                }
                if (!disposable.isDisposed()) {
                    observer.onComplete();
                }
            }
        };
    }
}

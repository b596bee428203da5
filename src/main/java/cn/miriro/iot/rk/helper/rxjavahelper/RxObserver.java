/*
 * Forwards the four Observer callbacks to abstract underscore-named ones. Before _onError, the
 * Throwable is turned into a message string.
 */
package cn.miriro.iot.rk.helper.rxjavahelper;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose errors arrive as display text: the server's message, or plain wording for
 * network, timeout and parse failures.
 */
public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // SocketTimeoutException is an IOException, so it must be tested first or a timeout would
        // show as a connection failure.
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else if (e instanceof IOException) {
            msg = "网络连接失败";
        } else {
            // Other errors pass their own message through, including those from RxResultHelper
            // that carry the server's text. A null message becomes "未知错误".
            msg = e.getMessage() != null ? e.getMessage() : "未知错误";
        }
        _onError(msg);
    }

    @Override
    public void onComplete() {
        _onComplete();
    }

    public abstract void _onSubscribe(Disposable d);

    public abstract void _onNext(T t);

    public abstract void _onError(String msg);

    public abstract void _onComplete();
}

package cn.miriro.iot.rk.helper.rxjavahelper;

import cn.miriro.iot.rk.api.ResponseData;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the envelope: a success emits its result, anything else becomes an error carrying the
 * server's message.
 */
public class RxResultHelper {

    public static <T> ObservableTransformer<ResponseData<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.success) {
                if (response.result == null) {
                    return Observable.<T>error(new Exception("服务器返回数据错误"));
                }
                return Observable.just(response.result);
            }
            return Observable.<T>error(new Exception(response.message));
        });
    }
}

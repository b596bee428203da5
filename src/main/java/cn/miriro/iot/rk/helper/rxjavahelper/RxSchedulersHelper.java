package cn.miriro.iot.rk.helper.rxjavahelper;

import cn.miriro.iot.rk.api.ResponseData;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers its result on the main thread.
 */
public class RxSchedulersHelper {

    public static <T> ObservableTransformer<ResponseData<T>, ResponseData<T>> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

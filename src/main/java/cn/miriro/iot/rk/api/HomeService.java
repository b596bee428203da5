/*
 * Feeds the home screen with one summary call and three paged device lists reached by the type,
 * offline and alarm paths. Each is a GET carrying the token header, converted from JSON into
 * ResponseData and delivered through an Observable.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.helper.JsonConvert;
import cn.miriro.iot.rk.modules.home.HomeCollect;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;

public class HomeService extends BaseService {

    public static Observable<ResponseData<HomeCollect>> getData() {
        return OkGo.<ResponseData<HomeCollect>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/home")
            .headers(tokenHeader())
            .converter(new JsonConvert<ResponseData<HomeCollect>>() {
            }).adapt(new ObservableBody<ResponseData<HomeCollect>>());
    }

    /**
     * The three list calls share one shape: type goes as typeId and the page number as page, not
     * the pageNo used by the other services, so the two names must not be swapped when adding a
     * call.
     */
    public static Observable<ResponseData<List<Device>>> getDeviceTypeList(String type, int page) {
        return OkGo.<ResponseData<List<Device>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/home/type")
            .headers(tokenHeader())
            .params("typeId", type)
            .params("page", page)
            .converter(new JsonConvert<ResponseData<List<Device>>>() {
            }).adapt(new ObservableBody<ResponseData<List<Device>>>());
    }

    public static Observable<ResponseData<List<Device>>> getDeviceOfflineList(String type, int page) {
        return OkGo.<ResponseData<List<Device>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/home/offline")
            .headers(tokenHeader())
            .params("typeId", type)
            .params("page", page)
            .converter(new JsonConvert<ResponseData<List<Device>>>() {
            }).adapt(new ObservableBody<ResponseData<List<Device>>>());
    }

    /**
     * Takes the same parameters as the offline list; only the path differs, and the reply is a
     * plain List of Device.
     */
    public static Observable<ResponseData<List<Device>>> getDeviceAlarmList(String type, int page) {
        return OkGo.<ResponseData<List<Device>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/home/alarm")
            .headers(tokenHeader())
            .params("typeId", type)
            .params("page", page)
            .converter(new JsonConvert<ResponseData<List<Device>>>() {
            }).adapt(new ObservableBody<ResponseData<List<Device>>>());
    }

}

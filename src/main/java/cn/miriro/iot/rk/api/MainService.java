/*
 * Groups app-level requests for reporting terminal details, checking for a newer app version and
 * searching devices by keyword, each returned as an Observable of a typed ResponseData.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.entity.AppVersion;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.helper.JsonConvert;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;

public class MainService extends BaseService {

    /**
     * Arguments are renamed on the wire: cid goes as registerId and model as brand. Parameters are
     * set before the headers here, which makes no difference to the built request.
     */
    public static Observable<ResponseData<User>> postTerminalInfo(String cid, String imei, String model) {
        return OkGo.<ResponseData<User>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/version/upinfo")
            .params("registerId", cid)
            .params("imei",imei)
            .params("brand", model)
            .headers(tokenHeader())
            .converter(new JsonConvert<ResponseData<User>>() {
            }).adapt(new ObservableBody<ResponseData<User>>());
    }

    /**
     * code is sent as a string query parameter, and the reply is parsed as an AppVersion.
     */
    public static Observable<ResponseData<AppVersion>> checkVersion(String code) {
        return OkGo.<ResponseData<AppVersion>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/version/check")
            .params("code", code)
            .headers(tokenHeader())
            .converter(new JsonConvert<ResponseData<AppVersion>>() {
            }).adapt(new ObservableBody<ResponseData<AppVersion>>());
    }

    /**
     * key is passed unchanged as the only query parameter, with no trimming or length check.
     */
    public static Observable<ResponseData<List<Device>>> getSearchDeviceList(String key) {
        return OkGo.<ResponseData<List<Device>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/search")
            .headers(tokenHeader())
            .params("key", key)
            .converter(new JsonConvert<ResponseData<List<Device>>>() {
            }).adapt(new ObservableBody<ResponseData<List<Device>>>());
    }


}

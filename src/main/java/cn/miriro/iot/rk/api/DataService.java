/*
 * Fetches monitoring data for device groups, devices and their resources, and posts switch
 * commands and settings. Each method builds one OkGo request with the token header, converts the
 * JSON body into ResponseData of the declared type and returns it as an Observable. A device's
 * resources come back as lists split by kind (analog, switch and relay), each from its own GET
 * keyed by devId. Analog history then pages by a resource's resId, and switch writes go back
 * either by resId or by devId with an address.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.entity.DeviceGroup;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.entity.DeviceResourceHistory;
import cn.miriro.iot.rk.helper.JsonConvert;
import cn.miriro.iot.rk.modules.data.list.DeviceListCollect;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;

public class DataService extends BaseService {

    /**
     * Sends no parameters, so the only input the server receives is the token header.
     */
    public static Observable<ResponseData<List<DeviceGroup>>> getGroupList() {
        return OkGo.<ResponseData<List<DeviceGroup>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/data/group/list")
            .headers(tokenHeader())
            .converter(new JsonConvert<ResponseData<List<DeviceGroup>>>() {
            }).adapt(new ObservableBody<ResponseData<List<DeviceGroup>>>());
    }

    /**
     * The id argument is sent under the name id, unlike the devId used by the resource lists
     * below.
     */
    public static Observable<ResponseData<DeviceListCollect>> getDeviceList(String id, int pageNo) {
        return OkGo.<ResponseData<DeviceListCollect>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/list")
            .headers(tokenHeader())
            .params("id", id)
            .params("pageNo", pageNo)
            .converter(new JsonConvert<ResponseData<DeviceListCollect>>() {
            }).adapt(new ObservableBody<ResponseData<DeviceListCollect>>());
    }

    /**
     * The three resource list calls differ only in their path; each sends deviceId as devId and
     * expects a List of DeviceResource.
     */
    public static Observable<ResponseData<List<DeviceResource>>> getDeviceAnalogList(String deviceId) {
        return OkGo.<ResponseData<List<DeviceResource>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/analog")
            .headers(tokenHeader())
            .params("devId",deviceId)
            .converter(new JsonConvert<ResponseData<List<DeviceResource>>>() {
            }).adapt(new ObservableBody<ResponseData<List<DeviceResource>>>());
    }

    public static Observable<ResponseData<List<DeviceResource>>> getDeviceSwitchList(String deviceId) {
        return OkGo.<ResponseData<List<DeviceResource>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/switch")
            .headers(tokenHeader())
            .params("devId",deviceId)
            .converter(new JsonConvert<ResponseData<List<DeviceResource>>>() {
            }).adapt(new ObservableBody<ResponseData<List<DeviceResource>>>());
    }

    public static Observable<ResponseData<List<DeviceResource>>> getDeviceRelayList(String deviceId) {
        return OkGo.<ResponseData<List<DeviceResource>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/relay")
            .headers(tokenHeader())
            .params("devId",deviceId)
            .converter(new JsonConvert<ResponseData<List<DeviceResource>>>() {
            }).adapt(new ObservableBody<ResponseData<List<DeviceResource>>>());
    }

    /**
     * History pages by resId and pageNo, and the reply is a bare List rather than a collect type.
     */
    public static Observable<ResponseData<List<DeviceResourceHistory>>> getDeviceAnalogHistoryList(String resourceId,
                                                                                                   int pageNo) {
        return OkGo.<ResponseData<List<DeviceResourceHistory>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/analog/history")
            .headers(tokenHeader())
            .params("resId", resourceId)
            .params("pageNo", pageNo)
            .converter(new JsonConvert<ResponseData<List<DeviceResourceHistory>>>() {
            }).adapt(new ObservableBody<ResponseData<List<DeviceResourceHistory>>>());
    }

    /**
     * status must not be null: it is unboxed with booleanValue() while the request is built, which
     * throws NullPointerException before anything is sent.
     */
    public static Observable<ResponseData<Boolean>> postSwitchData(String resourceId, Boolean status) {
        return OkGo.<ResponseData<Boolean>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/switch/post")
            .headers(tokenHeader())
            .params("resId", resourceId)
            .params("status", status.booleanValue())
            .converter(new JsonConvert<ResponseData<Boolean>>() {
            }).adapt(new ObservableBody<ResponseData<Boolean>>());
    }

    /**
     * address and value go out as addr and vals, passed through as strings without any checks.
     */
    public static Observable<ResponseData<String>> postSwitchSetting(String deviceId, String address, String value) {
        return OkGo.<ResponseData<String>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/data/device/switch/setting")
            .headers(tokenHeader())
            .params("devId",deviceId)
            .params("addr",address)
            .params("vals",value)
            .converter(new JsonConvert<ResponseData<String>>() {
            }).adapt(new ObservableBody<ResponseData<String>>());
    }

}

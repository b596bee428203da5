/*
 * Loads the department tree, the devices for one department identified by orgCode, and the devices
 * for the map view. All three are GET requests carrying the token header and returning Observables
 * of typed ResponseData.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.entity.DepartTree;
import cn.miriro.iot.rk.helper.JsonConvert;
import cn.miriro.iot.rk.modules.device.list.DevDeviceListCollect;
import cn.miriro.iot.rk.modules.map.DeviceMapCollect;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.util.List;

public class DevService extends BaseService {

    public static Observable<ResponseData<List<DepartTree>>> getDepartTree() {
        return OkGo.<ResponseData<List<DepartTree>>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/dev/depart/tree")
            .headers(tokenHeader())
            .converter(new JsonConvert<ResponseData<List<DepartTree>>>() {
            }).adapt(new ObservableBody<ResponseData<List<DepartTree>>>());
    }

    /**
     * orgCode filters the list, and the whole list comes in one reply because no page parameter is
     * sent.
     */
    public static Observable<ResponseData<DevDeviceListCollect>> getDeviceList(String orgCode) {
        return OkGo.<ResponseData<DevDeviceListCollect>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/dev/device/list")
            .headers(tokenHeader())
            .params("orgCode", orgCode)
            .converter(new JsonConvert<ResponseData<DevDeviceListCollect>>() {
            }).adapt(new ObservableBody<ResponseData<DevDeviceListCollect>>());
    }

    /**
     * Takes no arguments, so the set of map devices is decided by the server from the token header
     * alone.
     */
    public static Observable<ResponseData<DeviceMapCollect>> getDeviceMap() {
        return OkGo.<ResponseData<DeviceMapCollect>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/dev/device/map")
            .headers(tokenHeader())
            .converter(new JsonConvert<ResponseData<DeviceMapCollect>>() {
            }).adapt(new ObservableBody<ResponseData<DeviceMapCollect>>());
    }

}

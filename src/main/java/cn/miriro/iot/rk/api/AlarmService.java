/*
 * Wraps the alarm HTTP endpoints as static calls. Each call builds one OkGo request, attaches the
 * stored-user token header from BaseService, converts the JSON reply into a typed ResponseData
 * through JsonConvert and returns it as an RxJava Observable. Three calls read data by GET with
 * query parameters, while process sends form fields by POST.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.entity.Alarm;
import cn.miriro.iot.rk.helper.JsonConvert;
import cn.miriro.iot.rk.modules.alarm.AlarmCollect;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListCollect;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

public class AlarmService extends BaseService {

    /**
     * Pages through alarm devices, sending pageNo unchanged, so its base and range are whatever
     * the server expects.
     */
    public static Observable<ResponseData<AlarmCollect>> getAlarmDevice(int pageNo) {
        return OkGo.<ResponseData<AlarmCollect>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/alarm/device")
            .headers(tokenHeader())
            .params("pageNo", pageNo)
            .converter(new JsonConvert<ResponseData<AlarmCollect>>() {
            })
            .adapt(new ObservableBody<ResponseData<AlarmCollect>>());
    }

    public static Observable<ResponseData<AlarmListCollect>> getAlarmList(String devId, int pageNo) {
        return OkGo.<ResponseData<AlarmListCollect>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/alarm/list")
            .headers(tokenHeader())
            .params("devId", devId)
            .params("pageNo", pageNo)
            .converter(new JsonConvert<ResponseData<AlarmListCollect>>() {
            })
            .adapt(new ObservableBody<ResponseData<AlarmListCollect>>());
    }

    public static Observable<ResponseData<Alarm>> getAlarmDetail(String id) {
        return OkGo.<ResponseData<Alarm>>get("http://203.0.113.10:8080/jeecg-boot/api/v1/alarm/detail")
            .headers(tokenHeader())
            .params("id", id)
            .converter(new JsonConvert<ResponseData<Alarm>>() {
            })
            .adapt(new ObservableBody<ResponseData<Alarm>>());
    }

    /**
     * All three values go as plain form fields; processed is a string, not a flag, so callers pass
     * the exact text the server expects.
     */
    public static Observable<ResponseData<Alarm>> process(String id, String processed, String content) {
        return OkGo.<ResponseData<Alarm>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/alarm/process")
            .headers(tokenHeader())
            .params("id", id)
            .params("processed", processed)
            .params("content", content)
            .converter(new JsonConvert<ResponseData<Alarm>>() {
            })
            .adapt(new ObservableBody<ResponseData<Alarm>>());
    }

}

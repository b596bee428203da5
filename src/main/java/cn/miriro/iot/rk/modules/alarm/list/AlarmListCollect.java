/*
 * Wraps one page of alarms returned by the alarm list request.
 */
package cn.miriro.iot.rk.modules.alarm.list;

import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.Alarm;

import java.io.Serializable;

public class AlarmListCollect implements Serializable {
    public Page<Alarm> page;
}

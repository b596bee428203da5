/*
 * Carries one overview response: three device totals plus lists of per-category counts that
 * HomeController turns into grouped rows.
 */
package cn.miriro.iot.rk.modules.home;

import cn.miriro.iot.rk.entity.Section;

import java.io.Serializable;
import java.util.List;

public class HomeCollect implements Serializable {
    public int deviceTotal; //设备总数
    public int onlineDeviceTotal; //在线设备总数
    public int alarmTotal; // 设备告警数
    public List<Section> types; // 设备种类统计
    public List<Section> alarms; // 告警设备统计
    public List<Section> offlines; // 离线设备
}

/*
 * Serializable holder for a device list, the payload that SearchView.processData receives.
 */
package cn.miriro.iot.rk.modules.search;

import cn.miriro.iot.rk.entity.Device;

import java.io.Serializable;
import java.util.List;

public class SearchCollect implements Serializable {
    //设备列表
    public List<Device> list;
}

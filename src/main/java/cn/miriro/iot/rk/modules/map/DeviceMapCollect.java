/*
 * Serializable holder for the device list that is shown on the map.
 */
package cn.miriro.iot.rk.modules.map;

import cn.miriro.iot.rk.entity.Device;

import java.io.Serializable;
import java.util.List;

public class DeviceMapCollect implements Serializable {
    public List<Device> list;
}

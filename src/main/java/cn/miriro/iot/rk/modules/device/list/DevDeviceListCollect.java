/*
 * Response payload that holds the device list, where the list may be null.
 */
package cn.miriro.iot.rk.modules.device.list;

import cn.miriro.iot.rk.entity.Device;

import java.io.Serializable;
import java.util.List;

public class DevDeviceListCollect implements Serializable {
    public List<Device> list;
}

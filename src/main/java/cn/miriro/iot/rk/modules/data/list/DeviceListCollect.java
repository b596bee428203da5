/*
 * Wraps one page of devices returned by the device list request.
 */
package cn.miriro.iot.rk.modules.data.list;

import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.Device;

import java.io.Serializable;

public class DeviceListCollect implements Serializable {

    public Page<Device> page;
}

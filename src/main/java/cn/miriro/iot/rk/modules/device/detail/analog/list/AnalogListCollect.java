/*
 * Serializable holder for one page of device resources, kept in a single public field.
 */
package cn.miriro.iot.rk.modules.device.detail.analog.list;

import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.DeviceResource;

import java.io.Serializable;

public class AnalogListCollect implements Serializable {
    public Page<DeviceResource> page;
}

/*
 * A device group record, Serializable so it can travel in a Bundle.
 */
package cn.miriro.iot.rk.entity;

import java.io.Serializable;

public class DeviceGroup implements Serializable {
    public String id;
    public String name;
    public String description;
}

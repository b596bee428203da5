package cn.miriro.iot.rk.entity;

import java.io.Serializable;

/**
 * A counted group on the overview, e.g. a device type with its number of devices.
 */
public class Section implements Serializable {
    public String id;
    public String name;
    public int total;
}

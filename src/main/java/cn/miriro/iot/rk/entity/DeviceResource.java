package cn.miriro.iot.rk.entity;

import java.io.Serializable;

/**
 * One reading point of a device. Switch and relay points carry curValue "1.0" or "0.0".
 */
public class DeviceResource implements Serializable {
    public String id;
    public String name;
    public String description;
    public String curValue;
    public String minValue;
    public String maxValue;
    public String unit;
    public String meterTime;
    public int decimalLen;
}

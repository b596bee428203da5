package cn.miriro.iot.rk.entity;

/**
 * One sample: value is numeric text, createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class DeviceResourceHistory {
    public String value;
    public String unit;
    public String createTime;
}

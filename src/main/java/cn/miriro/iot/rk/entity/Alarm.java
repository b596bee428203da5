package cn.miriro.iot.rk.entity;

import java.io.Serializable;

/**
 * devStatus "1" means the device is online; processed "1" means the alarm has been handled.
 */
public class Alarm implements Serializable {
    public String id;
    public String devName;
    public String devSn;
    public String devPlace;
    public String devStatus;
    public String msg;
    public String createTime;
    public String processed;
    public String processedText;
    public String curValue;
    public String minValue;
    public String maxValue;
    public String unit;
}

package cn.miriro.iot.rk.entity;

import java.io.Serializable;

/**
 * type "160" is a sensor and "161" an RTU; onlineStatus "1" is online; alarmStatus "2" is over
 * the upper limit and "1" under the lower one.
 */
public class Device implements Serializable {
    public String id;
    public String type;
    public String name;
    public String sn;
    public String place;
    public String resName;
    public String unit;
    public Double curValue;
    public Double minValue;
    public Double maxValue;
    public Integer resDecimal;
    public String onlineStatus;
    public String alarmStatus;
    public String lat;
    public String lng;
    public String meterTime;
}

package cn.miriro.iot.rk.modules.alarm;

import java.io.Serializable;

/**
 * Response of the alarm device list; nothing reads its content.
 */
public class AlarmCollect implements Serializable {
}

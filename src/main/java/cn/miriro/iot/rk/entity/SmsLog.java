package cn.miriro.iot.rk.entity;

/**
 * token identifies the code sent for a password reset.
 */
public class SmsLog {
    public String token;
}

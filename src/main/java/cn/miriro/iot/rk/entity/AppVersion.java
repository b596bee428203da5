package cn.miriro.iot.rk.entity;

/**
 * The newest release; code is the version code as numeric text.
 */
public class AppVersion {
    public String code;
    public String url;
    public String name;
    public String content;
}

/*
 * A message record holding its text and creation time as strings.
 */
package cn.miriro.iot.rk.entity;

public class Msg {
    public String content;
    public String createTime;
}

/*
 * Holds the user returned after an avatar upload, read by processData.
 */
package cn.miriro.iot.rk.modules.my.profile;

import cn.miriro.iot.rk.entity.User;

import java.io.Serializable;

public class MyProfileCollect implements Serializable {
    public User userInfo;
}

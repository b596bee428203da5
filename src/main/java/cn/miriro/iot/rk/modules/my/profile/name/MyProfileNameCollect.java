/*
 * Holds the user returned after a name change, read by processData.
 */
package cn.miriro.iot.rk.modules.my.profile.name;

import cn.miriro.iot.rk.entity.User;

import java.io.Serializable;

public class MyProfileNameCollect implements Serializable {
    public User userInfo;
}

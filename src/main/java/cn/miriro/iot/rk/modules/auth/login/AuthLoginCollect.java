/*
 * Serializable wrapper for the login response. userInfo can be null, which
 * AuthLoginActivity.processData checks before saving.
 */
package cn.miriro.iot.rk.modules.auth.login;

import cn.miriro.iot.rk.entity.User;

import java.io.Serializable;

public class AuthLoginCollect implements Serializable {
    public User userInfo;
}

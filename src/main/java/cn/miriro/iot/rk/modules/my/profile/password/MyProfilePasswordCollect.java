package cn.miriro.iot.rk.modules.my.profile.password;

import java.io.Serializable;

/**
 * Response of the password change; nothing reads its content.
 */
public class MyProfilePasswordCollect implements Serializable {
}

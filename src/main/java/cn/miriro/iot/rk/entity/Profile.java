package cn.miriro.iot.rk.entity;

/**
 * A row of the profile screen: its label, the current value and, for the avatar row, the image URL.
 */
public class Profile {
    public String name;
    public String value;
    public String avatar;

    public Profile(String name, String value, String avatar) {
        this.name = name;
        this.value = value;
        this.avatar = avatar;
    }
}

package cn.miriro.iot.rk.entity;

/**
 * An entry of the "my" page, identified by its display name.
 */
public class Func {
    public String name;

    public Func(String name) {
        this.name = name;
    }
}

package cn.miriro.iot.rk.entity;

import java.util.List;

/**
 * A department with its sub-departments; devTotal counts the devices in the whole subtree.
 */
public class DepartTree {
    public String id;
    public String departName;
    public int devTotal;
    public String orgCode;
    public List<DepartTree> children;
}

package cn.miriro.iot.rk.entity;

import java.io.Serializable;

/**
 * A department row of the flattened tree; level runs from 1 (top) to 4.
 */
public class Depart implements Serializable {
    public String id;
    public String name;
    public int level;
    public int total;
    public String orgCode;
}

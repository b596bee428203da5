package cn.miriro.iot.rk.common;

import java.io.Serializable;
import java.util.List;

public class Page<T> implements Serializable {

    public int current;

    public int size;

    public int pages;

    public int total;

    public boolean searchCount;

    public List<T> records;
}

package cn.miriro.iot.rk.api;

/**
 * The server's reply envelope: {"success","message","code","result"}.
 */
public class ResponseData<T> {
    public boolean success;
    public String message;
    public int code;
    public T result;
}

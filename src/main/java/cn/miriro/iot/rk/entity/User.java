package cn.miriro.iot.rk.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The signed-in user. id doubles as the x-auth-token; avatar is a server path starting with "/".
 * Stored as the JSON written by toString.
 */
public class User implements Serializable {
    public String id;
    public String avatar;
    public String realname;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static User fromString(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }
}

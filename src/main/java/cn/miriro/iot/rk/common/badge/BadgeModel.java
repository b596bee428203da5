package cn.miriro.iot.rk.common.badge;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Unread marks: type -> (id -> 1). Stored as the JSON written by toString. map starts null.
 */
public class BadgeModel {

    public Map<String, Map<String, Integer>> map;

    /**
     * The argument is not kept; the only caller passes 0.
     */
    public BadgeModel(int count) {
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static BadgeModel fromString(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, BadgeModel.class);
    }
}

package cn.miriro.iot.rk.common.badge;

import android.content.Context;
import android.content.SharedPreferences;

import cn.miriro.iot.rk.App;

import java.util.HashMap;
import java.util.Map;

public class BadgeManager {

    private static BadgeManager bm;
    public static BadgeManager getInstance(){
        if(null == bm){
            bm = new BadgeManager();
        }
        return bm;
    }

    private static final String TAG = "badge_model";


    public static void addBadge(String type, String course_id){
        BadgeModel model = getModel();
        if(model == null){
            model = new BadgeModel(0);
        }
        if(model.map == null){
            model.map = new HashMap<String, Map<String, Integer>>();
        }
        Map<String, Integer> map = model.map.get(type);
        if(map == null){
            map = new HashMap<String, Integer>();
        }
        if(map.get(course_id) == null){
            map.put(course_id, 0);
        }
        map.put(course_id, 1);

        model.map.put(type, map);
        setModel(model);
    }

    public static void removeBadge(String type, String course_id){
        BadgeModel model = getModel();
        if(model == null){
            return;
        }
        if(model.map == null){
            return;
        }
        Map<String, Integer> map = model.map.get(type);
        if(map == null){
            return;
        }
        if(map.get(course_id) == null){
            return;
        }
        map.remove(course_id);

        model.map.put(type, map);
        setModel(model);
    }

    public static boolean isRead(String type, String course_id){
        BadgeModel model = getModel();
        if(model == null){
            return true;
        }
        if(model.map == null){
            return true;
        }
        Map<String, Integer> map = model.map.get(type);
        if(map == null){
            return true;
        }
        Integer i = map.get(course_id);

        if(i == null){
            return true;
        }else{
            return false;
        }
    }


    public static int getCount(String type){
        int count = 0;

        BadgeModel model = getModel();
        if(model == null){
            return 0;
        }
        if(model.map == null){
            return 0;
        }
        Map<String, Integer> map = model.map.get(type);
        if(map == null){
            return 0;
        }

        if(map.size() > 0){
            for(Map.Entry<String, Integer> entry : map.entrySet()) {
                count += 1;
            }
        }

        return count;
    }

    public static int getTotal(){
        int count = 0;

        BadgeModel model = getModel();
        if(model == null){
            return 0;
        }
        if(model.map == null){
            return 0;
        }

        if(model.map.size() > 0){
            for(Map<String, Integer> entry : model.map.values()) {
                if(entry == null){
                    continue;
                }
                count += entry.size();
            }
        }

        return count;
    }

    public static BadgeModel getModel(){

        try{
            SharedPreferences sper = App.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
            BadgeModel model = BadgeModel.fromString(sper.getString(TAG, ""));
            if(model != null){
                return model;
            }
        }catch (Exception e) {
        }

        return null;

    }

    private static void setModel(BadgeModel model){
        SharedPreferences sp = App.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TAG, model.toString());
        editor.apply();
    }

}

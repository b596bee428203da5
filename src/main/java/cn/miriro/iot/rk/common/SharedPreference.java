package cn.miriro.iot.rk.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.miriro.iot.rk.App;
import cn.miriro.iot.rk.entity.User;

public class SharedPreference {

    public static User getUser(){

        try{
            SharedPreferences sper = App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            User user = User.fromString(sper.getString("user", ""));
            if(user != null){
                return user;
            }
        }catch (Exception e) {
        }

        return null;

    }

    public static void setUser(User user){
        SharedPreferences sp = App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user", user.toString());
        editor.apply();
    }

    public static void clearUser(){
        SharedPreferences sp = App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user", null);
        editor.apply();
    }

    public static boolean getIsFirst(){
        try{
            SharedPreferences sper = App.getContext().getSharedPreferences("is_first", Context.MODE_PRIVATE);
            return sper.getBoolean("is_first", true);
        }catch (Exception e) {
        }

        return false;
    }

    public static void setIsFirst(boolean isFirst){
        SharedPreferences sp = App.getContext().getSharedPreferences("is_first", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_first", isFirst);
        editor.apply();
    }

}

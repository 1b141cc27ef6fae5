package com.example.totomohiro.yikeyunpj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class SP_Utils {
    public static void sp_clear(FragmentActivity fragmentActivity) {
        SharedPreferences sp = fragmentActivity.getSharedPreferences("user", Context.MODE_PRIVATE);

        Set<String> regions = new HashSet<>();
        String region = sp.getString("region", "");
        regions.add(region);

        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString("region", region);
        editor.apply();
    }

    public static SharedPreferences getSp(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        return sp;
    }
    public static boolean isSign(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (TextUtils.isEmpty(token)) return false;

        return true;
    }
}

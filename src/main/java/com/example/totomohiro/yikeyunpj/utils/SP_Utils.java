/*
 * Wraps private SharedPreferences files. In the "user" file, a non-empty "token" means signed in,
 * and clearing that file keeps only its "region" value.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

public class SP_Utils {
    public static void sp_clear(FragmentActivity fragmentActivity) {
        SharedPreferences sp = fragmentActivity.getSharedPreferences("user", Context.MODE_PRIVATE);

        // Region is read before clearing so it can be written back in the same edit.
        String region = sp.getString("region", "");

        SharedPreferences.Editor editor = sp.edit();
        // The editor applies clear() before its puts regardless of call order, so region survives;
        // apply() writes to disk asynchronously.
        editor.clear();
        editor.putString("region", region);
        editor.apply();
    }

    public static SharedPreferences getSp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    public static boolean isSign(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        // A missing, null or empty token counts as not signed in.
        if (TextUtils.isEmpty(token)) return false;

        return true;
    }
}

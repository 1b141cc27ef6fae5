/*
 * Checks runtime permissions, reporting whether any permission in the given list is currently
 * denied.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class JurUtils {
    /**
     * Returns true at the first denied permission and false when all are granted; an empty array
     * returns false.
     */
    public static boolean lacksPermissions(Context mContext, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(mContext, permission)) {
                return true;
            }
        }
        return false;
    }

//判断是否缺少权限
    private static boolean lacksPermission(Context mContext, String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


}

/*
 * Checks a remote endpoint for a newer app build and offers a download. inspectUpData posts osType
 * "1" and compares the server's integer version code with the installed one from getVersionCode.
 * When the server's code is higher, upData builds an AllenVersionChecker dialog with the download
 * URL, content and display version. A force flag of 1 finishes the activity when the library
 * reports a forced update.
 */
package com.example.totomohiro.yikeyunpj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.example.totomohiro.yikeyunpj.bean.UpDataBean;
import com.example.totomohiro.yikeyunpj.net.HttpFactory;
import com.example.totomohiro.yikeyunpj.net.callback.NetWorkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDataUtils {


    public static void inspectUpData(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            // osType is sent as the string "1", not a number.
            jsonObject.put("osType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpFactory.createOK().postNotHeaderJson("https://saas.vendor.example/big-data/config/getAppVersionByOsType", jsonObject, new NetWorkCallBack<UpDataBean>() {
            @Override
            public void onSuccess(UpDataBean bean) {
                // Only code "00000" counts as success; any other code shows the server's msg as a
                // toast, while onError and onFail do nothing, so network failures pass silently.
                if (bean.getCode().equals("00000")) {
                    UpDataBean.DataBean data = bean.getData();
                    int versionCode = getVersionCode(activity);
                    // The comparison uses integer version codes, not the display string: installed
                    // 5 against server 6 triggers the dialog, while equal or lower codes do
                    // nothing.
                    if (versionCode < data.getOsVersion()) {
                        //---有更新
                        upData(activity, data.getUrl(), data.getContent(), data.getShowVersion(), data.getForceFlag());
                    }
                } else {
                    //---Toast获取失败
                    ToastUtil.showMessage(activity, bean.getMsg());
                }
            }

            @Override
            public void onError(int error, String msg) {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) throws Exception {
        // Lookup failures propagate to the caller through the declared Exception.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    //获取当前的版本code
    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }

    //升级
    public static void upData(Activity context, String downloadUrl, String content, String showVersion, int flag) {

        UIData uiData = UIData.create();
        uiData.setDownloadUrl(downloadUrl);
        // The title appends the server's display version, for example "有新的版本" followed by "2.1".
        uiData.setTitle("有新的版本" + showVersion);
        uiData.setContent(content);
        uiData.setBUTTON1("确定");
        uiData.setBUTTON2("取消");
        // The dialog is built from uiData alone, with no version request made by the library,
        // since the version check already happened above.
        DownloadBuilder downloadBuilder = AllenVersionChecker.getInstance().downloadOnly(uiData);
        downloadBuilder.excuteMission(context);
        // The listener is attached after excuteMission. When flag is 1 and the library signals a
        // forced update, the calling activity is finished; any other flag leaves it open.
        downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                //强制升级
                if (flag == 1) {
                    context.finish();
                }
            }
        });
    }


}

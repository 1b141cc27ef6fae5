package com.example.totomohiro.yikeyunpj.net.callback;

/**
 * 网络回调接口
 */

public interface NetWorkCallBack<T> {
    /**
     * 成功
     * @param t  entity
     */
    void onSuccess(T t);

    /**
     * 失败
     * @param s  错误信息
     */
    void  onFail(String s);

    /**
     * 请求异常回调
     */
    void onError(int code, String message);

}

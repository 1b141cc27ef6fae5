/*
 * Gson fills code and msg by field name from the JSON reply.
 */
package com.example.totomohiro.yikeyunpj.bean;

/**
 * 验证码与登陆的返回
 */
public class SendCodeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

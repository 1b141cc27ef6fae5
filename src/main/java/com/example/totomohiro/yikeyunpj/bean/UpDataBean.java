/*
 * Gson fills this by field name from the version-check reply, with the version details nested
 * under data. UpdateCheckTest's reply, for example, gives osVersion 2, showVersion "1.1" and
 * forceFlag 0 or 1.
 */
package com.example.totomohiro.yikeyunpj.bean;

/**
 * 版本检查的返回
 */
public class UpDataBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int osVersion;
        private String url;
        private String content;
        private String showVersion;
        /**
         * UpdateCheckTest shows that 1 makes cancelling the update dialog close the main screen,
         * while 0 leaves it open.
         */
        private int forceFlag;

        public int getOsVersion() {
            return osVersion;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getShowVersion() {
            return showVersion;
        }

        public int getForceFlag() {
            return forceFlag;
        }
    }
}

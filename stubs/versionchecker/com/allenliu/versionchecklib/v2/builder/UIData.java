// Stand-in for the version-checker library's dialog texts (com.allenliu.versionchecklib), which no
// registry serves.
package com.allenliu.versionchecklib.v2.builder;

/**
 * Unlike the library's UIData, this stub has no getters.
 */
public class UIData {

    String downloadUrl;
    String title;
    String content;
    String button1;
    String button2;

    public static UIData create() {
        return new UIData();
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBUTTON1(String button1) {
        this.button1 = button1;
    }

    public void setBUTTON2(String button2) {
        this.button2 = button2;
    }
}

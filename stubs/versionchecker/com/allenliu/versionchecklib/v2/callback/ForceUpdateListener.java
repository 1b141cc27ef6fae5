// Stand-in for the version-checker library's callback (com.allenliu.versionchecklib), which no
// registry serves.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}

// Stand-in for the ND account SDK's UCManager: this app keeps no SDK login, so clearing only logs.
package com.nd.smartcan.accountclient;

import android.util.Log;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    private UCManager() {
    }

    public static UCManager getInstance() {
        return INSTANCE;
    }

    public void clearLogin() {
        Log.i("UCManager", "clearLogin");
    }

    public void clearCache() {
        Log.i("UCManager", "clearCache");
    }
}

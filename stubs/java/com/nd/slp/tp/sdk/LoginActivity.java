// Stand-in for the ND third-party sign-in SDK's LoginActivity: the SDK's sign-in screen is not
// rebuilt, so launching it only logs and no result comes back.
package com.nd.slp.tp.sdk;

import android.app.Activity;
import android.util.Log;

public class LoginActivity {
    private LoginActivity() {
    }

    public static void launchForResult(Activity activity, int requestCode) {
        Log.i("slp.tp.sdk", "launchForResult(" + activity.getClass().getSimpleName() + ", " + requestCode + ")");
    }
}

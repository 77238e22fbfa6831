// Stand-in for ShareSDK's entry point (Mob's own repository is not reachable here): initSDK only keeps the application context.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private static Context context;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}

// Stand-in for the VK SDK (VK sign-in cannot run here): initialize only keeps the application context.
package com.vk.sdk;

import android.content.Context;

public final class VKSdk {
    private static Context context;

    private VKSdk() {
    }

    public static void initialize(Context context) {
        VKSdk.context = context.getApplicationContext();
    }
}

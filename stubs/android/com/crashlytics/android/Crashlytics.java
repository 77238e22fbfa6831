// Stand-in for Crashlytics (the Fabric repository is gone): a kit that sends no crash reports.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}

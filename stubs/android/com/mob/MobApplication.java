// Stand-in for MobSDK's MobApplication (Mob's own repository is not reachable here): a plain Application base class.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}

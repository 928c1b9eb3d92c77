// Stand-in for com.crashlytics.android.Crashlytics (crash-reporting kit, not served here). The app
// only creates it and hands it to Fabric.with; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}

// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served here). Nothing is reported
// anywhere: with() keeps the application context and the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(context.getApplicationContext(), Arrays.asList(kits));
        return singleton;
    }
}

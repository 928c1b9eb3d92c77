// Stand-in for io.flutter.embedding.engine.FlutterEngine (Flutter embedding, not served here).
// Runs no Dart code; it keeps the context it was made for and whether the plugins were registered.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {
    private final Context context;
    private boolean pluginsRegistered;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public void markPluginsRegistered() {
        pluginsRegistered = true;
    }

    public boolean arePluginsRegistered() {
        return pluginsRegistered;
    }
}

// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, the class the Flutter tool generates
// from the app's plugin list (not present here). No plugins exist in this build, so registering
// only marks the engine as done.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.markPluginsRegistered();
    }
}

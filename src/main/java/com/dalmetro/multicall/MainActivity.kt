/*
 * Hosts the Flutter UI in a fragment-capable Android activity that draws with a transparent
 * background and registers the generated plugins on its engine.
 */
package com.dalmetro.multicall

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterFragmentActivity() {
    /**
     * Transparent mode lets whatever lies behind the activity show through where Flutter paints
     * nothing.
     */
    protected override fun getTransparencyMode(): TransparencyMode {
        return TransparencyMode.transparent
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }
}

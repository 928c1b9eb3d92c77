// Stand-in for io.flutter.embedding.android.FlutterFragmentActivity (Flutter embedding, not served
// here). When created it makes a FlutterEngine, lets the subclass configure it and sets the
// window up as getTransparencyMode() asks. No Flutter UI is drawn.
package io.flutter.embedding.android;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTransparencyMode() == TransparencyMode.transparent) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            getWindow().setFormat(PixelFormat.OPAQUE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    @NonNull
    protected TransparencyMode getTransparencyMode() {
        return TransparencyMode.opaque;
    }

    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}

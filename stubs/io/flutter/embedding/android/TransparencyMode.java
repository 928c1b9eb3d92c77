// Stand-in for io.flutter.embedding.android.TransparencyMode (Flutter embedding, not served here):
// whether the Flutter screen is drawn opaque or lets what is behind it show through.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}

// Stand-in for pl.droidsonroids.gif.AnimationListener (android-gif-drawable, whose decoder needs a
// native library built only for Android devices). Told when the GIF has played one loop.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();
}

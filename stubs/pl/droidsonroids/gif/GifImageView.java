// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable, whose decoder needs a
// native library built only for Android devices). A plain ImageView that layouts can name; the
// app sets a GifDrawable on it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

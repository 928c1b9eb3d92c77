// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable, whose decoder needs a
// native library built only for Android devices). Reads the GIF resource, shows its first frame,
// takes the duration of one loop from the frames' delays and, when one loop has played, calls the
// animation listeners on the main looper.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends BitmapDrawable {
    private final int mDuration;
    private final List<AnimationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoopCompleted = new Runnable() {
        @Override
        public void run() {
            for (AnimationListener listener : mListeners) {
                listener.onAnimationCompleted();
            }
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        this(res, readAll(res.openRawResource(id)));
    }

    private GifDrawable(Resources res, byte[] gif) throws IOException {
        super(res, BitmapFactory.decodeByteArray(gif, 0, gif.length));
        mDuration = loopDuration(gif);
        start();
    }

    /** Duration of one loop in milliseconds. */
    public int getDuration() {
        return mDuration;
    }

    /** Plays the loop again from the first frame. */
    public void reset() {
        start();
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    private void start() {
        mHandler.removeCallbacks(mLoopCompleted);
        mHandler.postDelayed(mLoopCompleted, mDuration);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Sums the delays of the Graphic Control Extensions (hundredths of a second) of all frames.
     */
    private static int loopDuration(byte[] gif) throws IOException {
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
            throw new IOException("Not a GIF");
        }
        int pos = 13;
        int flags = gif[10] & 0xff;
        if ((flags & 0x80) != 0) {
            pos += 3 << ((flags & 0x07) + 1);
        }
        int duration = 0;
        while (pos < gif.length) {
            int block = gif[pos++] & 0xff;
            if (block == 0x21) {
                int label = gif[pos++] & 0xff;
                if (label == 0xf9) {
                    duration += ((gif[pos + 2] & 0xff) | (gif[pos + 3] & 0xff) << 8) * 10;
                }
                pos = skipSubBlocks(gif, pos);
            } else if (block == 0x2c) {
                int imageFlags = gif[pos + 8] & 0xff;
                pos += 9;
                if ((imageFlags & 0x80) != 0) {
                    pos += 3 << ((imageFlags & 0x07) + 1);
                }
                pos = skipSubBlocks(gif, pos + 1);
            } else {
                break;
            }
        }
        return duration;
    }

    private static int skipSubBlocks(byte[] gif, int pos) {
        while (pos < gif.length) {
            int size = gif[pos++] & 0xff;
            if (size == 0) {
                break;
            }
            pos += size;
        }
        return pos;
    }
}

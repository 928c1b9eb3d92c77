/*
 * Shows the about screen. onCreate sets the layout, then locks the screen to portrait unless
 * isTablet finds a diagonal of at least 6.5 inches. It then decodes the background drawable for
 * the image view, using half the display size as the target.
 */
package com.dalmetro.multicall;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmetro.multicall.utils.CommonUtils;

public class AboutActivity extends AppCompatActivity {
    private static final float TABLET_MIN_SIZE = 6.5f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);


        int width = outPoint.x;
        int height = outPoint.y;
        ImageView imageView=findViewById(R.id.backgroundImage);
        // The layout must already be set for findViewById to find the view; a 1080 by 1920 display
        // asks the helper for 540 by 960.
        imageView.setImageBitmap(CommonUtils.decodeSampledBitmapFromResource(getResources(),R.drawable.about,width/2,height/2));
    }
    public boolean isTablet() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dots per inch give inches: 1080 px at 420 dpi is about 2.57 in wide
        // and 1920 px about 4.57 in tall, so the diagonal is about 5.24 and the device counts as a
        // phone.
        float yInches = dm.heightPixels / dm.ydpi;
        float xInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= TABLET_MIN_SIZE) {
            //device is tablet
            return true;
        } else {
            //device is phone
            return false;
        }
    }
}

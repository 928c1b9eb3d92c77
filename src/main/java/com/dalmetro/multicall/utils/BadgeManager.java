/*
 * Shows a count in a TextView badge and keeps a persisted invitation counter under the preference
 * key invitation_count, which the increase, decrease, get and set methods read and write through
 * PreferenceManager.
 */
package com.dalmetro.multicall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeManager {
        public static TextView setBadge(Context context, int count, TextView textView) {
        String text = "" + count;
        // Three or more characters, such as 100 or -10, switch the view to wrap its content with 5
        // px padding so the text fits.
        if (text.length() > 2) {
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setPadding(5, 5, 5, 5);
        }
        // Only zero hides the badge; negative counts are still shown.
        if (count == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        textView.setText(text);

        return textView;
    }

    private static ShapeDrawable getDefaultBackground() {
        OvalShape oval = new OvalShape();

        ShapeDrawable drawable = new ShapeDrawable(oval);

        drawable.getPaint().setColor(Color.parseColor("#FF0000"));
        return drawable;
    }

    private static int dipToPixels(int dipValue, Context context) {
        // Scales by display density and truncates, so 10 dp at density 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public static void increaseInvitationCount(Context context) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        // A missing key reads as 0, so the first increase stores 1.
        preferenceManager.setInt("invitation_count", preferenceManager.getInt("invitation_count", 0) + 1);

    }
public static void decreaseInvitationCount(Context context) {
    PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
    // There is no lower bound: decreasing from 0 stores -1.
    preferenceManager.setInt("invitation_count", preferenceManager.getInt("invitation_count", 0) - 1);
}
    public static int getInvitationCount(Context context) {
        return PreferenceManager.getInstance(context).getInt("invitation_count", 0);
    }
       public static void setInvitationCount(Context context, int count) {
        PreferenceManager.getInstance(context).setInt("invitation_count", count);
    }

}

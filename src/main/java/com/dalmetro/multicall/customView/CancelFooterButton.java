/*
 * A Button that styles itself as a full-width footer cancel button. Each of the three constructors
 * calls the same init. That init loads the bold Lato font from the app's assets and sets
 * match-parent width with wrap-content height for a LinearLayout parent. It also sets white bold
 * text and the cancel selector drawable as the background.
 */
package com.dalmetro.multicall.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalmetro.multicall.R;

public class CancelFooterButton extends Button
{
    public CancelFooterButton(Context context) {
        super(context);
        init(context);
    }

    public CancelFooterButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CancelFooterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        // The font file must be present in the app's assets, and it is read again for each new
        // instance.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "lato_bold.ttf");
        setTypeface(font);

        // Width fills the parent and height wraps the text, so the button spans the whole row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTypeface(font, Typeface.BOLD);



        // From API 21 the getDrawable overload that takes a theme is used, here with a null theme;
        // older versions use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(getResources().getDrawable(R.drawable.footer_cancel_button_selector, null));
        } else {
            setBackground(getResources().getDrawable(R.drawable.footer_cancel_button_selector));
        }
    }

}

/*
 * A Button that styles itself as a full-width footer button. Each of the three constructors calls
 * one init. That init loads the bold Lato font from assets and sets match-parent width with
 * wrap-content height as LinearLayout params. It also sets white text and the footer selector
 * drawable as the background.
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

public class FullWidthFooterButton extends Button 
{
    public FullWidthFooterButton(Context context) {
        super(context);
        init(context);
    }

    public FullWidthFooterButton(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        init(context);
    }

    public FullWidthFooterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) 
    {
    	Typeface font = Typeface.createFromAsset(context.getAssets(), "lato_bold.ttf");
        setTypeface(font);
    	
    	// Width fills the parent and height wraps the label, so the button stretches across the
    	// footer.
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
    			LinearLayout.LayoutParams.WRAP_CONTENT);
    	setLayoutParams(lp);
	    	setTextColor(Color.WHITE);
        setTypeface(font);
    		// On API 21 and later the themed getDrawable overload is called with a null theme;
    		// earlier versions fall back to the single-argument call.
    		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setBackground(getResources().getDrawable(R.drawable.footer_button_selector, null));
            } else {
                setBackground(getResources().getDrawable(R.drawable.footer_button_selector));
            }
    }
}

/*
 * A Button drawn as a full-width footer button with the rounded-corner selector background. Each
 * constructor calls init, which sets the bold Lato font from assets, white text, and match-parent
 * by wrap-content LinearLayout params.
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

public class FullWidthRoundedCornerButton extends Button 
{
	public FullWidthRoundedCornerButton(Context context) {
		super(context);
		init(context);
	}
	
	public FullWidthRoundedCornerButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	public FullWidthRoundedCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) 
    {
    	Typeface font = Typeface.createFromAsset(context.getAssets(), "lato_bold.ttf");
        setTypeface(font);

		// The button fills its parent's width, while its height follows the text size.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);
		setTextColor(Color.WHITE);
        setTypeface(font);
		// API 21 and later use the getDrawable overload that takes a theme, passed as null; older
		// versions use the plain overload.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setBackground(getResources().getDrawable(R.drawable.footer_rounded_corner_button_selector, null));
		} else {
			setBackground(getResources().getDrawable(R.drawable.footer_rounded_corner_button_selector));
		}
    }
}

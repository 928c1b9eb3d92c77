/*
 * An AppCompatTextView that sets the italic Lato font from the app's assets. The font is applied
 * in init, which each of the three constructors runs, so XML-inflated and code-built instances
 * match.
 */
package com.dalmetro.multicall.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class McTextViewItalic extends AppCompatTextView
{
	public McTextViewItalic(Context context) {
		super(context);
		init(context);
	}

	public McTextViewItalic(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public McTextViewItalic(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	
	
	private void init(Context context)
	{
		Typeface font = Typeface.createFromAsset(context.getAssets(), "lato_Italic.ttf");
        setTypeface(font);
	}

}

/*
 * A TextView that sets the bold Lato font from the app's assets. The font is applied in init,
 * which all three constructors call, so every instance gets it whichever way it is created.
 */
package com.dalmetro.multicall.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class McTextViewBold extends TextView 
{
	public McTextViewBold(Context context) {
		super(context);
		init(context);
	}

	public McTextViewBold(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public McTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	
	
	private void init(Context context)
	{
		Typeface font = Typeface.createFromAsset(context.getAssets(), "lato_bold.ttf");
        setTypeface(font);
	}

}

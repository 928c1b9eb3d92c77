/*
 * A TextView that replaces its typeface with the regular Lato font from the app's assets. The font
 * is applied by init from all three constructors, so views inflated from XML and views built in
 * code look the same.
 */
package com.dalmetro.multicall.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class McTextView extends TextView 
{
	public McTextView(Context context) {
		super(context);
		init(context);
	}

	public McTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public McTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	
	
	private void init(Context context)
	{
		Typeface font = Typeface.createFromAsset(context.getAssets(), "lato.ttf");
        setTypeface(font);
	}

}

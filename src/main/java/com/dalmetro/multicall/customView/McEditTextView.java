/*
 * An EditText that uses the regular Lato font and opts out of autofill on API 26 and later. It can
 * also notify a listener when the user picks Paste from the text context menu. Paste notification
 * stays off until removeSpaceInCopyPaste registers a listener. From then on, onTextContextMenuItem
 * calls that listener with the context saved by the constructor, then lets the default menu action
 * run.
 */
package com.dalmetro.multicall.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Custom EditText
 */
@SuppressLint({"AppCompatCustomView"})
public class McEditTextView extends EditText {
    // Set to true only by removeSpaceInCopyPaste; nothing here sets it back to false.
    private boolean mRemoveSpaceInCopyCopyPaste = false;
    EditTextListner mEditTextListner;
    Context mContext;

    public McEditTextView(Context context) {
        super(context);
        init(context);
        mContext = context;
    }

    public McEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContext = context;
    }

    public McEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        mContext = context;
    }

    private void init(Context context)
    {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "lato.ttf");
        setTypeface(font);

        // setImportantForAutofill exists only from API 26, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    public void removeSpaceInCopyPaste(EditTextListner editTextListner)
    {
        mRemoveSpaceInCopyCopyPaste = true;
        mEditTextListner = editTextListner;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the Paste item is intercepted; every other menu id goes straight to the default
        // handling below.
        if(id == android.R.id.paste && mRemoveSpaceInCopyCopyPaste)
        {
            if(mContext!= null && mEditTextListner!= null )
            {
                // The listener runs before super handles the paste, so the pasted text is not yet
                // in the field at this point.
                mEditTextListner.onTextPasted(mContext);
            }

        }
        return super.onTextContextMenuItem(id);
    }

    public interface EditTextListner
    {
        void onTextPasted(Context context);
    }
}

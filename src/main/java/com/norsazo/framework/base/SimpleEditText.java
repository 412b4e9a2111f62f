package com.norsazo.framework.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import com.norsazo.utils.LocalizedStrings;

/**
 * The app's edit text, which can take its text and hint by text key.
 */
public class SimpleEditText extends AppCompatEditText {
    public SimpleEditText(Context context) {
        super(context);
    }

    public SimpleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The key is looked up at call time, so a later language change shows only after calling this
     * again.
     */
    public void setTextByTextId(String key) {
        setText(LocalizedStrings.get(getContext(), key));
    }

    public void setHintByTextId(String key) {
        setHint(LocalizedStrings.get(getContext(), key));
    }
}

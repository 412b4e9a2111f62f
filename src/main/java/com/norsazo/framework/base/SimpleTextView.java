/*
 * AppCompatTextView subclass that adds no behaviour; its two constructors serve creation in code
 * and inflation from XML with attributes.
 */
package com.norsazo.framework.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's plain text view.
 */
public class SimpleTextView extends AppCompatTextView {
    public SimpleTextView(Context context) {
        super(context);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.norsazo.framework.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's search field.
 */
public class SimpleSearchEditText extends AppCompatEditText {
    /** Told what the user did in the search field. */
    public interface SearchActionListener {
        void onAction(Action action);

        enum Action {
            SEARCH, TEXT_CHANGED, BACK, CLEAR
        }
    }

    /**
     * Only the XML-inflation constructor exists, so the field is created from layouts, not with a
     * Context alone.
     */
    public SimpleSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

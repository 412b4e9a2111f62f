/*
 * Inflates a layout with the context of an existing view, so callers need no separate Context.
 */
package app.ui.common.widget.adapter.view.inflate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list item's layout.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(View context, int layoutId, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent instead of the new view.
        return LayoutInflater.from(context.getContext()).inflate(layoutId, parent, attachToParent);
    }
}

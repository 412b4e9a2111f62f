package app.ui.common.widget.adapter.listener;

import android.view.View;

import com.norsazo.views.fragments.InspirationFragment;

import java.util.List;

/**
 * A swatch's click in a colour palette: kind 1 selects the tapped colour of an inspiration palette.
 */
public final class ColorSelectListener implements View.OnClickListener {
    public final Object listener;
    public final int position;
    public final int kind;
    public final List colors;

    public ColorSelectListener(Object listener, int position, int kind, List colors) {
        this.listener = listener;
        this.position = position;
        this.kind = kind;
        this.colors = colors;
    }

    /**
     * listener must be an InspirationFragment; the whole colour list goes with the position, which
     * indexes into colors.
     */
    @Override
    public void onClick(View view) {
        ((InspirationFragment) listener).onColourSelected(position, colors);
    }
}

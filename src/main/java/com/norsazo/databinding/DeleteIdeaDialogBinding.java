/*
 * Binds the delete-idea alert dialog layout. It exposes a close icon, a subtitle field, and cancel
 * and delete labels, each found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.SimpleEditText;

public final class DeleteIdeaDialogBinding {
    private final LinearLayout root;
    public final ImageView closeButton;
    /**
     * The subtitle is typed SimpleEditText, and findViewById casts to the field's type, so the
     * view with this id must be that class or the constructor throws ClassCastException.
     */
    public final SimpleEditText subtitleText;
    public final TextView cancelButton;
    public final TextView deleteButton;

    private DeleteIdeaDialogBinding(LinearLayout root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.close_button);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.deleteButton = root.findViewById(R.id.delete_button);
    }

    public static DeleteIdeaDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever the inflater returns goes to bind. With attachToParent false, that is the
        // layout's own LinearLayout root.
        return bind(inflater.inflate(R.layout.layout_alert_dialog_delete_ideas, parent, attachToParent));
    }

    public static DeleteIdeaDialogBinding bind(View view) {
        return new DeleteIdeaDialogBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}

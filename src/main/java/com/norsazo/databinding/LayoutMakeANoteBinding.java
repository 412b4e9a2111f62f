/*
 * Binds the note form: two EditText fields for the title and description, and two TextViews that
 * act as the cancel and save controls. All four are found by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class LayoutMakeANoteBinding {
    private final LinearLayout root;
    public final EditText noteTitleEdit;
    public final EditText noteDescEdit;
    public final TextView cancelNoteButton;
    public final TextView saveNoteButton;

    private LayoutMakeANoteBinding(LinearLayout root) {
        this.root = root;
        this.noteTitleEdit = root.findViewById(R.id.note_title_edit);
        this.noteDescEdit = root.findViewById(R.id.note_desc_edit);
        this.cancelNoteButton = root.findViewById(R.id.cancel_note_button);
        this.saveNoteButton = root.findViewById(R.id.save_note_button);
    }

    public static LayoutMakeANoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to the inflater. When it is true, the inflater returns
        // parent rather than the inflated layout, so bind casts parent and looks the ids up from
        // there; parent must then itself be a LinearLayout.
        return bind(inflater.inflate(R.layout.layout_make_a_note, parent, attachToParent));
    }

    public static LayoutMakeANoteBinding bind(View view) {
        return new LayoutMakeANoteBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Saves the note from the note dialog for the current idea. It reads the trimmed title and
 * description and closes the dialog. It then saves the note on an IO thread and reloads the idea
 * details on the main thread once the save returns.
 */
package com.norsazo.views.fragments.myideas;

import android.view.View;

import com.norsazo.databinding.LayoutMakeANoteBinding;
import com.norsazo.entity.myidea.MyIdeaNote;
import com.norsazo.utils.DialogManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves the note of the note dialog, a new one or the one being edited, and reloads the idea.
 */
public final class NoteSaveListener implements View.OnClickListener {
    private final IdeaDetailFragment fragment;
    private final LayoutMakeANoteBinding binding;
    private final boolean editMode;
    private final MyIdeaNote note;

    public NoteSaveListener(IdeaDetailFragment fragment, LayoutMakeANoteBinding binding, boolean editMode, MyIdeaNote note) {
        this.fragment = fragment;
        this.binding = binding;
        this.editMode = editMode;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        // All inputs are copied into locals before the dialog closes, and the background save uses
        // these copies, not the views.
        String name = binding.noteTitleEdit.getText().toString().trim();
        String desc = binding.noteDescEdit.getText().toString().trim();
        int ideaId = fragment.ideaId;
        // In edit mode the note's own id is passed; a new note is passed 0. The note is read only
        // in edit mode, so it may be null otherwise.
        int noteId = editMode ? note.getId() : 0;
        fragment.dialog.dismiss();
        // The dialog is removed from DialogManager as well as dismissed.
        DialogManager.getInstance().removeDialog(fragment.dialog);
        fragment.disposables.add(Observable.fromCallable(() -> fragment.viewModel.ideaRepository.saveNote(ideaId, noteId, name, desc))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> fragment.loadIdeaDetails()));
    }
}

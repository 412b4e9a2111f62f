package app.ui.listeners;

import android.view.View;

import com.norsazo.utils.DialogManager;
import com.norsazo.views.fragments.myideas.IdeaDetailFragment;

/**
 * Cancels the idea screen's note dialog.
 */
public final class CancelClickHandler implements View.OnClickListener {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this listener; the idea screen, its only user, passes 9. */
    public CancelClickHandler(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // fragment.dialog must be set before a click; it is dismissed, then removed from the
        // dialog manager.
        fragment.dialog.dismiss();
        DialogManager.getInstance().removeDialog(fragment.dialog);
    }
}

// Stand-in for the consent SDK's preference dialog (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import androidx.fragment.app.DialogFragment;

public class PreferenceDialogFragment extends DialogFragment {
    public ActionListener actionListener;

    public interface ActionListener {
        void onAction(int action);
    }
}

// Stand-in for the consent SDK's SDK list filter sheet (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import androidx.fragment.app.DialogFragment;

public class SdkListFilterFragment extends DialogFragment {
}

// Stand-in for the consent SDK's SDK list screen (internal class), with only the members this app's
// code uses.
package app.ui.listeners;

import androidx.fragment.app.Fragment;

public class ConsentListFragment extends Fragment {
    public SdkListFilterFragment otSdkListFilterFragment;
}

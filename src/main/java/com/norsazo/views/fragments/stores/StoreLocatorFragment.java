/*
 * Store locator screen shown as a titled view from screen_title_store_locator, with a
 * MessageController that records whether a message over the locator is shown.
 */
package com.norsazo.views.fragments.stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The store locator.
 */
public class StoreLocatorFragment extends BaseFragment {
    public final MessageController messageController = new MessageController();

    /** The message shown over the locator. */
    public static final class MessageController {
        public boolean shown;

        /**
         * Only lowers the flag; within this class, shown becomes true only by writing the public
         * field.
         */
        public void hide() {
            shown = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_store_locator");
    }

    public void handleErrorMessage(boolean show) {
    }
}

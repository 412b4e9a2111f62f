/*
 * Builds its view with the base class's titleView from "screen_title_favourite_colours" and
 * declares FavouritesViewModel, the interface of its public viewmodel field; no method here calls
 * that field.
 */
package com.norsazo.views.fragments.colours;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.ar.views.fragments.ConsentResultAction;
import com.norsazo.framework.base.BaseFragment;

/**
 * A colour that can be saved to the user's favourites.
 */
public class FavouriteColourFragment extends BaseFragment {
    public FavouritesViewModel viewmodel;

    /** Decides whether saving needs a signed-in user and a connection. */
    public interface FavouritesViewModel {
        boolean isLoginEnabled();

        boolean isCookiesConsentAvailable();

        boolean checkOnline(Activity activity, String message);

        /**
         * Takes the dialog's message, title and description, the entry point it was opened from,
         * and a ConsentResultAction.
         */
        void displayCookiesConsentDialog(Context context, String message, String title, String description,
                String entryPoint, ConsentResultAction action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_favourite_colours");
    }

    public void addToFavourites() {
    }
}

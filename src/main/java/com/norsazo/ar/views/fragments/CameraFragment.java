/*
 * AR camera screen whose view is the title that titleView builds for screen_title_ar_camera.
 * Static callbacks take the fragment as an argument and store results on its public fields:
 * onColorsLoaded and handleResults both replace colours, onCollectionLoaded sets collection, and
 * onSaveComplete records the saved idea id. The remaining callbacks and error handlers have empty
 * bodies.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.AlertDialogHelper;
import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * The augmented reality camera, which paints the walls it sees.
 */
public class CameraFragment extends BaseFragment {
    public List<?> colours;
    public Object collection;
    /**
     * A boxed Long, so it stays null until onSaveComplete sets it, and it takes a null id as
     * given.
     */
    public Long savedIdeaId;

    public static void onColorsLoaded(CameraFragment fragment, List<?> colours) {
        fragment.colours = colours;
    }

    /**
     * Does the same as onColorsLoaded: the latest list replaces any earlier one.
     */
    public static void handleResults(CameraFragment fragment, List<?> colours) {
        fragment.colours = colours;
    }

    public static void onCollectionLoaded(CameraFragment fragment, Object collection) {
        fragment.collection = collection;
    }

    public static void onSaveComplete(CameraFragment fragment, Long ideaId) {
        fragment.savedIdeaId = ideaId;
    }

    public static void onCountLoaded(CameraFragment fragment, List<?> colours, String ideaName, Integer count) {
    }

    public static void onCartItemsAdded(CameraFragment fragment, List<?> items, String cartNumber, String cartToken,
            List<?> responses) {
    }

    public static void onDialogButtonClick(CameraFragment fragment, AlertDialogHelper dialogHelper, View view) {
    }

    public static void handleError(Throwable error) {
    }

    public static void handleLoadError(Throwable error) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_ar_camera");
    }
}

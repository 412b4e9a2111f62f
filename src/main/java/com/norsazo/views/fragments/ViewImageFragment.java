package com.norsazo.views.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsazo.framework.base.BaseFragment;

/**
 * Shows one stored image of an idea, from the path in its "image_path" argument.
 */
public class ViewImageFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        // Opaque black, so the screen underneath does not show through around the fitted image.
        image.setBackgroundColor(0xFF000000);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The screen lies over the idea screen, which must not take its taps.
        image.setClickable(true);
        // With no arguments the image stays empty. A file that cannot be decoded gives a null
        // bitmap, which also leaves it empty.
        if (getArguments() != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("image_path")));
        }
        return image;
    }
}

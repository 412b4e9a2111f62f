/*
 * Profile screen fragment whose view comes from the base class's titled layout under the user
 * profile title key; it keeps the user's id, saved name, edit flag, two dialogs and a gallery
 * launcher holder in public fields, and its edit-mode and visibility methods do nothing.
 */
package com.norsazo.views.fragments.userprofile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.norsazo.framework.base.BaseFragment;

/**
 * The signed-in user's profile.
 */
public class UserProfileFragment extends BaseFragment {
    public Binding binding;
    public String userId;
    public String savedName;
    public boolean isEditing;
    public Dialog photoDialog;
    public Dialog photoUploadDialog;
    /**
     * Made with the fragment and final, so the holder is never replaced; only its launcher field
     * can change.
     */
    public final PhotoUploadHandler photoUploadHandler = new PhotoUploadHandler();

    /** The views of the profile. */
    public static final class Binding {
        public ProfileDetails profileDetails;

        /** The user's details. */
        public static final class ProfileDetails {
            public TextView nameText;
        }
    }

    /** Picks a new profile photo. */
    public static final class PhotoUploadHandler {
        public ActivityResultLauncher<Intent> galleryLauncher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_user_profile");
    }

    public void setEditMode(boolean editMode) {
    }

    public void showEditControls(boolean show) {
    }

    public void showSaveButton(boolean show) {
    }
}

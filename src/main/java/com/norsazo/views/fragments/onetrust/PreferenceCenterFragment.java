/*
 * Shows one consent switch for the functional cookie group and saves the user's choice. The switch
 * starts from the consent SDK's stored status for that group. Save writes the switch state to the
 * SDK, commits it, copies it into the app's shared preferences, asks DeepLinkManager to apply its
 * state, and then closes the dialog.
 */
package com.norsazo.views.fragments.onetrust;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.deeplink.DeepLinkManager;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

/**
 * The cookie settings: the user's choice for the functional cookies, saved to the consent SDK.
 */
public class PreferenceCenterFragment extends DialogFragment {
    /**
     * Group id used both to read the switch's starting state and to record the user's choice.
     */
    private static final String FUNCTIONAL_GROUP = "C0003";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preference_center, container, false);
        Context context = requireContext();
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(context);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(context, "mainmenu_CookiesSettings"));
        SwitchCompat functional = view.findViewById(R.id.functional_switch);
        functional.setText(LocalizedStrings.get(context, "functional_cookies_Title"));
        // Only a status of exactly 1 turns the switch on; any other value leaves it off.
        functional.setChecked(sdk.getConsentStatusForGroupId(FUNCTIONAL_GROUP) == 1);
        ((TextView) view.findViewById(R.id.functional_description)).setText(LocalizedStrings.get(context, "functional_cookies_Description"));
        Button save = view.findViewById(R.id.save_button);
        save.setText(LocalizedStrings.get(context, "preference_center_save"));
        save.setOnClickListener(v -> {
            sdk.updatePurposeConsent(FUNCTIONAL_GROUP, functional.isChecked());
            sdk.saveConsent("Preference Center - Confirm");
            // The same boolean goes to the "onetrust_consent" key; apply writes it asynchronously,
            // and applyAdjustState is called only after this write has been queued.
            context.getSharedPreferences("norsazo_preferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("onetrust_consent", functional.isChecked()).apply();
            DeepLinkManager.getInstance().applyAdjustState();
            // The dialog is removed from DialogManager's tracking before dismiss closes it.
            DialogManager.getInstance().removeDialogFragment(this);
            dismiss();
        });
        return view;
    }
}

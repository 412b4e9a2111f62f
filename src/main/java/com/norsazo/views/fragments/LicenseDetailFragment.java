/*
 * Inflates fragment_license_detail and fills the name and licence text of the library at index
 * license_index in ThirdPartyLibRepository's list.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.entity.licences.ThirdPartyLib;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ThirdPartyLibRepository;

/**
 * One third-party library of the about screen and its licence; the argument "license_index" is
 * its place in the list.
 */
public class LicenseDetailFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_license_detail, container, false);
        // requireArguments throws when the fragment has no arguments; a missing key reads as 0,
        // the first library, and an index past the list's end throws.
        ThirdPartyLib library = ThirdPartyLibRepository.getInstance(requireContext()).getLibraries()
                .get(requireArguments().getInt("license_index"));
        ((TextView) view.findViewById(R.id.license_name)).setText(library.getName());
        ((TextView) view.findViewById(R.id.license_text)).setText(library.getLicence());
        return view;
    }
}

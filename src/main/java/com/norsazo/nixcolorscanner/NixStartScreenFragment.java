package com.norsazo.nixcolorscanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsatra.universalsdk.DeviceScanner;
import com.norsazo.databinding.FragmentNixStartScreenBinding;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.LocalizedStrings;

/**
 * The colour sensor's start screen: it searches for the sensors in range and lists them; a tap on
 * one connects it on its scan screen.
 */
public class NixStartScreenFragment extends BaseFragment {
    public FragmentNixStartScreenBinding binding;
    public DeviceListController deviceListController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False, because the container adds the view itself.
        binding = FragmentNixStartScreenBinding.inflate(inflater, container, false);
        binding.title.setText(LocalizedStrings.get(getContext(), "scanner_connect_device_title"));
        binding.searchButton.setText(LocalizedStrings.get(getContext(), "scanner_search_devices"));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search uses the scanner the scan screen shares, so that screen can stop it
        if (ScanObserver.sensorScanner == null) {
            ScanObserver.sensorScanner = new DeviceScanner(getContext());
        }
        // This must come before the performClick below, because the click runs the listener this
        // constructor sets on the button.
        deviceListController = new DeviceListController(this, binding, ScanObserver.sensorScanner);
        // The search starts as the screen opens
        binding.searchButton.performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scanner outlives this view, so the search is stopped here. Otherwise it would go on
        // reporting devices to a list that is gone.
        deviceListController.scanner.stopScan();
    }
}

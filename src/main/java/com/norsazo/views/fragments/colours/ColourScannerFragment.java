/*
 * Shows the colour tool launchers and routes each one to its screen. The AR colour picker opens
 * straight away. The Colour Scanner Plus section is shown and wired only when its preference is
 * on. The device scanner is gated first by runtime permissions (request 100) and then by Bluetooth
 * being on (request 12). NixStartScreenFragment is launched the same way from onClick,
 * onRequestPermissionsResult or onActivityResult, depending on which step the user was missing,
 * and preferences decide which cards appear and whether a purchase link is shown.
 */
package com.norsazo.views.fragments.colours;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsazo.ar.views.fragments.ColorPickerARFragment;
import com.norsazo.databinding.FragmentColorPickerTabBinding;
import com.norsazo.nixcolorscanner.NixStartScreenFragment;
import com.norsazo.nixcolorscanner.utils.ScannerUtils;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.ConnectionChecker;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.StringUtils;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colourscannerplus.ColourScannerPlusFragment;
import com.cethar.dcs.duluxcolour.R;

import app.text.span.AnalyticsLogger;
import com.norsazo.analytics.AnalyticsTracker;

/**
 * scanner functionality fragment
 */
public class ColourScannerFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreate, which runs before onCreateView reads preferences through it.
     */
    public ConnectionChecker prefs;
    public String ideaName;
    public int ideaId;
    /**
     * Captured in onCreate and cast to MainActivity whenever the scanner start screen is loaded.
     */
    public Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentColorPickerTabBinding colourScannerBinding = FragmentColorPickerTabBinding.inflate(inflater, container, false);
        // Both listeners are set unconditionally, even when the scanner card below is hidden.
        colourScannerBinding.launchButton.setOnClickListener(this);
        colourScannerBinding.btnScanDevices.setOnClickListener(this);

        Context appContext = requireContext();
        // This flag comes from the "norsazo_configurations" store, unlike the two below, which are
        // read through the ConnectionChecker's preferences.
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(appContext, "norsazo_configurations", Context.MODE_PRIVATE);
        boolean colourScannerEnabled = sharedPreferenceManager.getBoolean("colourScannerEnabled",false);

        // A missing flag defaults to false, so the scanner title and card stay hidden unless it is
        // set.
        if (!colourScannerEnabled){
            colourScannerBinding.colourScannerTitle.setVisibility(View.GONE);
            colourScannerBinding.colourScannerCard.setVisibility(View.GONE);
        }

        boolean showColorSensorPurchaseLink = prefs.preferences.getBoolean("showColorSensorPurchaseLink",false);
        if (showColorSensorPurchaseLink){
            colourScannerBinding.purchaseLinkText.setVisibility(View.VISIBLE);

            final String deviceLinkString = LocalizedStrings.get(requireContext(),"scanner_get_device_msg");
            String hintMsg = LocalizedStrings.get(requireContext(),"scanner_no_device_hint_msg");
            // The link text is appended to the hint after a space. buildLinkText then gets the
            // whole message, the link part and the URL, and the movement method set below lets a
            // tap on the link be handled.
            final String historyHintMsg = hintMsg +  " " + deviceLinkString;

            CharSequence deviceCTALink = StringUtils.buildLinkText(requireActivity(),historyHintMsg,deviceLinkString, LocalizedStrings.get(requireContext(),"scanner_getdeviceurl"));
            colourScannerBinding.purchaseLinkText.setText(deviceCTALink);
            colourScannerBinding.purchaseLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        boolean colourScannerPlusEnabled = prefs.preferences.getBoolean("colourScannerPlusEnabled",false);
        if (colourScannerPlusEnabled){
            colourScannerBinding.colourScannerPlusTitle.setVisibility(View.VISIBLE);
            colourScannerBinding.colourScannerPlusCard.setVisibility(View.VISIBLE);
            // The listener is set only here, so the plus button does nothing while the feature is
            // off.
            colourScannerBinding.btnColourScannerPlus.setOnClickListener(this);
        }

        return colourScannerBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getContext();

        if (getArguments() != null) {
            ideaId = getArguments().getInt("idea_id");
            ideaName = getArguments().getString("idea_name");
        }

        prefs = new ConnectionChecker(getContext());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.launch_button: {
                AnalyticsLogger.logEvent("Start Tool", "Click", "Color Scanner Tool");
                ((MainActivity) getActivity()).loadFragment(ColorPickerARFragment.getInstance(ideaId, ideaName));
                break;
            }
            case R.id.btnScanDevices: {
                // Three checks run in order: permissions, then Bluetooth enabled, then launch.
                // Each missing step hands off to a callback that resumes the chain.
                boolean isPermissionGranted = ScannerUtils.hasPermissions(getActivity());
                if (!isPermissionGranted) {
                    // Request code 100 is the one onRequestPermissionsResult matches.
                    requestPermissions(ScannerUtils.getRequiredPermissions(), 100);
                } else {
                    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    boolean isBluetoothEnabled = bluetoothAdapter.isEnabled();
                    if (!isBluetoothEnabled) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Request code 12 is matched in onActivityResult, which launches the
                        // scanner on RESULT_OK.
                        startActivityForResult(enableBtIntent, 12);
                    } else {
                        //launch nix fragment
                        ScannerUtils.showWallPopup = 1;
                        // ScannerUtils.showWallPopup is set to 1 just before the start screen is
                        // created, and all three launch paths do this.
                        NixStartScreenFragment nixstartScreenFragment = new NixStartScreenFragment();
                        ((MainActivity) context).loadFragment(nixstartScreenFragment);
                        AnalyticsLogger.logEvent("Start Tool", "Click", "Color Scanner Tool");
                    }
                }
                break;
            }
            case R.id.btn_colour_scanner_plus:{
                AnalyticsTracker.getInstance().trackEvent(null,"colour_scanner_plus_launched");
                ColourScannerPlusFragment colourScannerPlusFragment = new ColourScannerPlusFragment();
                ((MainActivity) getActivity()).loadFragment(colourScannerPlusFragment);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty grantResults, as when the request is cancelled, counts as denied.
        boolean isPermissionGranted = grantResults.length > 0;
        for(int result : grantResults) {
            // All results are ANDed, so one denied permission marks the whole request as denied.
            isPermissionGranted &= (result == PackageManager.PERMISSION_GRANTED);
        }

        // Only code 100 is handled here; any other code only reaches the superclass call.
        switch(requestCode) {
            case 100:
                if (isPermissionGranted) {
                    // permissions granted...
                    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A granted permission still leaves Bluetooth to check, just as in the granted
                    // branch of onClick.
                    boolean isBluetoothEnabled = bluetoothAdapter.isEnabled();
                    if (!isBluetoothEnabled) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 12);
                    } else {
                        //launch nix fragment
                        ScannerUtils.showWallPopup = 1;
                        NixStartScreenFragment nixstartScreenFragment = new NixStartScreenFragment();
                        ((MainActivity) context).loadFragment(nixstartScreenFragment);
                        AnalyticsLogger.logEvent("Start Tool", "Click", "Color Scanner Tool");
                    }
                }else{
                    // Below Android 12 (API 31) the message names location and Bluetooth; from
                    // Android 12 on it names Bluetooth only.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        String permissionsText = LocalizedStrings.get(getActivity(), "permissions_nix_location_bluetooth");
                        Toast.makeText(requireContext(), permissionsText, Toast.LENGTH_LONG).show();
                    } else {
                        //only bluetooth permissions
                        String permissionsText = LocalizedStrings.get(getActivity(), "permissions_nix_bluetooth");
                        Toast.makeText(requireContext(), permissionsText, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
        // Called last, after this fragment has acted on the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                // RESULT_OK from the enable-Bluetooth request means Bluetooth was turned on; any
                // other result, such as a cancel, leads to the toast.
                if (resultCode == Activity.RESULT_OK) {
                    //Bluetooth is now Enabled
                    ScannerUtils.showWallPopup = 1;
                    NixStartScreenFragment nixstartScreenFragment = new NixStartScreenFragment();
                    ((MainActivity) context).loadFragment(nixstartScreenFragment);
                    AnalyticsLogger.logEvent("Start Tool", "Click", "Color Scanner Tool");
                } else {
                    String msg = LocalizedStrings.get(getContext(), "scanner_enable_bluetooth_msg");
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}

/*
 * Runs a handheld colour sensor screen. It connects a SensorDevice through a process-wide
 * ScanObserver, shows a full-screen status overlay, starts scans and receives connection, battery,
 * scan and error events through the ScanCallbacks methods. onViewCreated reads ScanStatus.current
 * and either connects (mode 1) or scans at once (mode 2). A connection leads to onDeviceConnected,
 * which loads the colours of the saved palette collections. Results from another screen come back
 * through onActivityResult with request code 10 and a LAUNCH_TYPE extra; this sets launchType and
 * the restart flags that the next onViewCreated and onDeviceDisconnected read.
 */
package com.norsazo.nixcolorscanner;

import app.shared.common.util.analytics.tracking.HamburgerTracker;
import app.modules.common.base.core.scan.ScanMatchResult;
import app.modules.common.base.ui.listeners.ScreenActionListener;
import app.ui.listeners.ScreenClickListener;
import app.core.util.BundleBuilder;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.ar.views.fragments.ThrowableConsumer;
import com.norsazo.databinding.StartNixColorScanBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.nixcolorscanner.customviews.ScanResultView;
import com.norsazo.nixcolorscanner.customviews.ScanStatusView;
import com.norsazo.nixcolorscanner.interfaces.ScanCallbacks;
import com.norsazo.nixcolorscanner.utils.ScanStatus;
import com.norsazo.nixcolorscanner.viewmodels.ScanViewModel;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.ConnectionChecker;
import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;
import com.cethar.dcs.duluxcolour.R;
import com.dalsatra.universalsdk.ColorScanResult;
import com.dalsatra.universalsdk.DeviceScanner;
import com.dalsatra.universalsdk.ScanResult;
import com.dalsatra.universalsdk.SensorDevice;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StartNixColorScanFragment extends BaseFragment implements ScanCallbacks {

    public static final int NO_FLAGS = 0;
    public ConnectionChecker sensorChecker;
    /**
     * Starts at 1 and is set to 1, 2 or 3 by onActivityResult. onDeviceConnected shows the
     * connected tick message only when it is not 1.
     */
    public int launchType = 1;
    /**
     * Set by onActivityResult for launch types 2 and 3. It lets onViewCreated take the
     * already-connected path even though the observer was released. onViewCreated resets it at its
     * end, so it acts once.
     */
    public boolean pendingRestart = false;
    /**
     * Set only for launch type 3. The next onDeviceDisconnected then closes the screen without a
     * dialog, reports LAUNCH_TYPE 3 to the target fragment and clears this flag.
     */
    public boolean returningFromLaunch = false;

    /**
     * Holds the colour-loading subscription. onStop clears it, which disposes the load but leaves
     * the container usable when the fragment starts again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public StartNixColorScanBinding binding;
    /**
     * startScan refuses to scan while this map is empty, and it hands this same map instance to
     * the observer before each scan.
     */
    public final HashMap colorMap = new HashMap<>();
    public List<Color> selectedColors = new ArrayList<>();
    /**
     * Packed ARGB colour of the last scan, or 0 when there was no measurement or no match. For
     * example, toRgb {255, 0, 0} gives Color.rgb = 0xFFFF0000, since alpha is forced to 255.
     */
    public int scannedColor = 0;
    /**
     * Copied from ScanStatus.current. Value 1 makes onViewCreated connect or reuse the connection,
     * and value 2 makes it start a scan.
     */
    public int scanMode = 0;
    /**
     * Localized battery format loaded in onCreate. While it is null, updateBatteryProgress does
     * nothing.
     */
    public String batteryFormat;
    public ScanViewModel viewModel;

    /**
     * Built without a device, so device and scanController stay null and every device branch in
     * onViewCreated is skipped.
     */
    public StartNixColorScanFragment() {
        clickListener = new ScreenClickListener(this, 2);
    }

    /**
     * With a non-null device, the process-wide ScanObserver is created on first use and its static
     * cache is emptied each time such a fragment is built. A null device leaves scanController
     * null.
     */
    public StartNixColorScanFragment(SensorDevice device) {
        clickListener = new ScreenActionListener(this, 4);
        this.device = device;
        if (device != null) {
            if (ScanObserver.instance == null) {
                ScanObserver.instance = new ScanObserver();
            }
            ScanObserver.cache.clear();
            scanController = ScanObserver.instance;
        }
    }

    /**
     * Same object as ScanObserver.instance. It carries the device, the connected flag, the colours
     * to match and the listener that receives callbacks.
     */
    public ScanObserver scanController;
    public SensorDevice device;

    public Context context;
    /**
     * One listener serves both the scan button and the link text. It is chosen by the constructor
     * used.
     */
    public final View.OnClickListener clickListener;
    /**
     * Full-screen overlay created in onCreateView. The status and error paths show and hide it.
     */
    public ScanStatusView statusView;

    /**
     * Needs statusView from onCreateView and viewModel from onViewCreated, so it must run after
     * both. It shows the overlay, then queries the repository on the io scheduler and delivers on
     * the main thread.
     */
    public final void loadColorCollections() {
        statusView.show();
        final Context context = this.requireContext();
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE);
        Set<String> savedCollectionIds = sharedPreferenceManager.getStringSet("colourPaletteCollections", new HashSet<>());

        // The saved id set is copied into a list for ColorsLoadedConsumer and back into a set for
        // the query. A missing preference yields an empty set and so a query for no collections.
        List<String> collectionIds = new ArrayList<>(savedCollectionIds);

        // Loads the colours of the saved palette collections and hands them to ColorsLoadedConsumer
        Observable<List<Color>> colorsObservable = viewModel.colorsRepository.getAllColorsForCollectionIds(new HashSet<>(collectionIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ColorsLoadedConsumer onColorsLoaded = new ColorsLoadedConsumer(0, this, collectionIds);
        Observable<List<Color>> withColorsHandler = colorsObservable.doOnNext(onColorsLoaded);
        ThrowableConsumer onError = new ThrowableConsumer(1);
        // Errors reach ThrowableConsumer through doOnError. The subscription is kept so that
        // onStop can stop a load still in flight.
        Disposable subscription = withColorsHandler.doOnError(onError).subscribe();
        disposables.add(subscription);
    }

    /**
     * Dialog width is a fraction of the display width: 95% on phones and 80% on tablets. For
     * example, 1080 px × 0.95 = 1026 px, and on a 2000 px tablet 2000 × 0.8 = 1600 px. It needs an
     * attached activity.
     */
    public final int getDialogWidth() {
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        return (int) (size.x * (DeviceUtils.isTablet(context) ? 0.8 : 0.95));
    }

    /**
     * Clears any compound drawable so a tick left from an earlier connection does not appear
     * beside the connecting text.
     */
    public final void showConnectingState() {
        String message = LocalizedStrings.get(context, "scanner_connecting_device_msg");
        statusView.messageView.setText(message);
        statusView.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        statusView.show();
    }

    @Override
    public final void onDeviceConnected() {
        // The observer gets the device again here, because onViewCreated cleared it before
        // connecting. The connected flag is set only for a non-null device, and startScan checks
        // that flag.
        scanController.device = device;
        if (device != null) {
            scanController.connected = Boolean.TRUE;
        }
        if (context != null) {
            ((MainActivity) context).scannerConnectedSubject.onNext(Boolean.TRUE);
        }

        // For launch type 1 the overlay is not touched here. Other launch types briefly show the
        // tick message and then hide the overlay. Either way, loadColorCollections shows the
        // overlay again for the load.
        if (launchType!=1){
            String message = LocalizedStrings.get(context, "scanner_device_connected_msg");
            statusView.messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_nix_tick, 0, 0, 0);
            // Five density-independent pixels, rounded up. At density 2.75 this is 13.75, which
            // becomes 14 px. System resources are used, so app display overrides are not applied.
            statusView.messageView.setCompoundDrawablePadding((int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * 5.0F));
            statusView.messageView.setText(message);
            statusView.hide(null);
        }

        // A level of -1 is ignored by updateBatteryProgress, so an unknown level leaves the old
        // text in place.
        updateBatteryProgress(scanController.getBatteryLevel());
        SensorDevice activeDevice = scanController.device;
        HamburgerTracker.logEvent("nix_active_device", activeDevice != null ? activeDevice.getSerialNumber() : "");
        loadColorCollections();
    }

    /**
     * Appends a percent sign after formatting. For example, a format "Battery %d" with 80 shows
     * "Battery 80%". A format that throws is swallowed and leaves the previous text.
     */
    public final void updateBatteryProgress(int percent) {
        if (batteryFormat != null && percent != -1)
            try {
                binding.batteryText.setText(String.format(batteryFormat, percent) + "%");
            } catch (Exception e) {
            }
    }

    @Override
    public final void onBatteryLevelChanged(int batteryLevel) {
        updateBatteryProgress(batteryLevel);
    }

    @Override
    public final void onScanCancelled() {

    }

    /**
     * Re-enables the scan button and stops the shared scanner if it is still scanning. It sets
     * ScanStatus.current to 3 and logs the device serial, or an empty string without a device. It
     * then picks scannedColor and hides the overlay with a task that carries the match result.
     */
    @Override
    public final void onScanComplete(ScanResult measurements, ScanMatchResult scanColorResult) {
        binding.scanButton.setClickable(true);

        if (ScanObserver.sensorScanner.getState() == DeviceScanner.SCANNING) {
            ScanObserver.sensorScanner.stopScan();

        }
        ScanStatus.current = 3;

        SensorDevice scannedDevice = scanController.device;
        HamburgerTracker.logEvent("nix_scan", scannedDevice != null ? scannedDevice.getSerialNumber() : "");

        // Feature usage is counted only when an activity is attached and sensorChecker reports a
        // connection.
        if (getActivity() != null && sensorChecker.isConnected()) {
            ((MainActivity) getActivity()).featureUsageTracker.track("colorSensor");
        }

        if (scanColorResult != null) {
            // A match result with neither exact nor alternative matches yields colour 0, even when
            // a measurement exists.
            if (scanColorResult.matches.isEmpty() && scanColorResult.alternativeMatches.isEmpty()) {
                scannedColor = 0;
            } else {

                if (measurements != null) {
                    // The measurement is cast to ColorScanResult, and the channels are read as
                    // red, green and blue at indexes 0, 1 and 2.
                    int[] newRgb = ((ColorScanResult) measurements).toRgb();
                    scannedColor = android.graphics.Color.rgb(newRgb[0], newRgb[1], newRgb[2]);
                } else {
                    scannedColor = 0;
                }
            }
            statusView.hide(new ScanResultTask(0, this, scanColorResult));

        } else {
            // Without a match result the colour still comes from the measurement when one exists.
            // The overlay is hidden with a different task object that receives the null result.
            if (measurements != null) {
                int[] newRgb = ((ColorScanResult) measurements).toRgb();
                scannedColor = android.graphics.Color.rgb(newRgb[0], newRgb[1], newRgb[2]);
            } else {
                scannedColor = 0;
            }
            statusView.hide(new com.adyen.checkout.dropin.ui.paymentmethods.e(1, this, scanColorResult));

        }

    }

    /**
     * Logs the error and shows a dialog whose cross icon and button share one close path. That
     * path dismisses the dialog, then releases the observer and pops the parent's child back
     * stack.
     */
    @Override
    public final void showConnectionError() {
        HamburgerTracker.logError(LocalizedStrings.get(context, "scanner_connection_error_msg"));
        final ScanResultView scanResultView = new ScanResultView(context);
        scanResultView.width = getDialogWidth();
        scanResultView.listener = new ScanResultView.ActionListener() {
            @Override
            public void onImageClick(ImageView crossIcon) {
                onClick(crossIcon);

            }

            @Override
            public void onClick(View view) {
                scanResultView.dismiss();
                // A fragment that is not visible or has no parent only closes the dialog. The
                // observer stays held and the screen stays in place.
                if (!isVisible()) return;
                Fragment paintFragment = getParentFragment();
                if (paintFragment == null) return;
                if (scanController != null) {
                    scanController.release();
                }

                paintFragment.getChildFragmentManager().popBackStack();
            }
        };
        scanResultView.show(R.drawable.ic_nix_error, LocalizedStrings.get(context, "scanner_connection_error_msg"), "");
        scanResultView.titleView.setText(LocalizedStrings.get(context, "workspace_ok"));
    }

    /**
     * Re-enables the button and hides the overlay before showing the dialog. The cross icon only
     * dismisses the dialog, while the button dismisses it and starts a new scan at once.
     */
    @Override
    public final void showAmbientLightError(String message) {
        binding.scanButton.setClickable(true);
        statusView.hide(null);
        HamburgerTracker.logError(message);
        final ScanResultView ambientLightResultView = new ScanResultView(context);
        ambientLightResultView.width = getDialogWidth();
        ambientLightResultView.listener = new ScanResultView.ActionListener() {
            @Override
            public void onImageClick(ImageView crossIcon) {
                ambientLightResultView.dismiss();
            }

            @Override
            public void onClick(View view) {
                ambientLightResultView.dismiss();
                startScan();
            }
        };
        ambientLightResultView.show(R.drawable.ic_nix_ambient_light, LocalizedStrings.get(context, "scanner_ambient_light_error_msg"), LocalizedStrings.get(context, "scanner_error_ambientlightdescription"));
        ambientLightResultView.titleView.setText(LocalizedStrings.get(context, "scanner_scan_again_title"));
    }

    /**
     * Tells the activity the scanner is no longer connected and sets ScanStatus.current to 4. Then
     * it either closes silently for a launch-type-3 return or shows a disconnect dialog.
     */
    @Override
    public final void onDeviceDisconnected(String message) {

        if (context != null) {
            ((MainActivity) context).scannerConnectedSubject.onNext(Boolean.FALSE);
        }
        ScanStatus.current = 4;
        HamburgerTracker.logError(message);
        // In the returning-from-launch path the observer is released and the screen popped with no
        // dialog. The activity is marked disconnected and the flag is cleared.
        if (returningFromLaunch) {

            statusView.hide(null);
            isVisible();
            Fragment paintFragment = getParentFragment();
            if (paintFragment != null) {
                if (scanController != null) {
                    scanController.release();
                }

                paintFragment.getChildFragmentManager().popBackStack();
            }
            ((MainActivity) context).scannerDisconnected = true;
            returningFromLaunch = false;
            // Sends request code 10 with LAUNCH_TYPE 3 to the target fragment, which is the same
            // code that onActivityResult handles.
            if (getTargetFragment() != null)
                getTargetFragment().onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("LAUNCH_TYPE", 3));
            return;
        }
        final ScanResultView deviceDisconnectedResultView = new ScanResultView(context);
        deviceDisconnectedResultView.width = getDialogWidth();
        deviceDisconnectedResultView.listener = new ScanResultView.ActionListener() {
            @Override
            public void onImageClick(ImageView crossIcon) {
                onClick(crossIcon);

            }

            // Unlike the other error dialogs, this one also hides the overlay before the
            // visibility check.
            @Override
            public void onClick(View view) {
                deviceDisconnectedResultView.dismiss();
                statusView.hide(null);
                if (!isVisible()) return;
                Fragment paintFragment = getParentFragment();
                if (paintFragment == null) return;
                if (scanController != null) {
                    scanController.release();
                }

                paintFragment.getChildFragmentManager().popBackStack();
            }
        };
        deviceDisconnectedResultView.show(-1, LocalizedStrings.get(context, "scanner_device_diconnected_msg"), "");
        deviceDisconnectedResultView.titleView.setText(LocalizedStrings.get(context, "workspace_ok"));
    }


    /**
     * Shows the same connection-error text and icon as showConnectionError. The passed message is
     * only logged.
     */
    @Override
    public final void showGenericError(String message) {
        HamburgerTracker.logError(message);
        final ScanResultView scanResultView = new ScanResultView(context);
        scanResultView.width = getDialogWidth();
        scanResultView.listener = new ScanResultView.ActionListener() {
            @Override
            public void onImageClick(ImageView crossIcon) {
                onClick(crossIcon);

            }

            @Override
            public void onClick(View view) {
                scanResultView.dismiss();
                if (!isVisible()) return;
                Fragment paintFragment = getParentFragment();
                if (paintFragment == null) return;
                if (scanController != null) {
                    scanController.release();
                }

                paintFragment.getChildFragmentManager().popBackStack();
            }
        };
        scanResultView.show(R.drawable.ic_nix_error, LocalizedStrings.get(context, "scanner_connection_error_msg"), "");
        scanResultView.titleView.setText(LocalizedStrings.get(context, "workspace_ok"));
    }

    /**
     * Same close path as the other error dialogs, but with the unsupported-device text. The passed
     * message is only logged.
     */
    @Override
    public final void showUnsupportedDeviceError(String message) {
        HamburgerTracker.logError(message);
        final ScanResultView scanResultView = new ScanResultView(context);
        scanResultView.width = getDialogWidth();
        scanResultView.listener = new ScanResultView.ActionListener() {
            @Override
            public void onImageClick(ImageView crossIcon) {
                onClick(crossIcon);

            }

            @Override
            public void onClick(View view) {
                scanResultView.dismiss();
                if (!isVisible()) return;
                Fragment paintFragment = getParentFragment();
                if (paintFragment == null) return;
                if (scanController != null) {
                    scanController.release();
                }

                paintFragment.getChildFragmentManager().popBackStack();
            }
        };
        scanResultView.show(R.drawable.ic_nix_error, LocalizedStrings.get(context, "scanner_device_not_supported_error_msg"), "");
        scanResultView.titleView.setText(LocalizedStrings.get(context, "workspace_ok"));
    }

    /**
     * A scan starts only when the shared observer is connected and colorMap holds colours.
     * Otherwise, or when starting it throws, the overlay is hidden at once and an empty completion
     * is reported.
     */
    public final void startScan() {
        statusView.setMessage(LocalizedStrings.get(context, "scanner_devicescanning"));
        statusView.show();
        // The overlay is shown first with the scanning message, so even the no-scan branches hide
        // an overlay that was just shown.
        boolean deviceConnected = scanController.connected;
        if (deviceConnected && colorMap != null && !colorMap.isEmpty()) {
            binding.scanButton.setClickable(false);
            try {
                if (device != null) {
                    // The observer receives the current colour map and selection just before
                    // device.scan, so each scan matches against what is loaded now.
                    scanController.colorMap = colorMap;
                    scanController.colors = selectedColors;
                    device.scan(scanController);
                }
            } catch (Exception e) {
                // A scan that fails to start ends like one that cannot start.
                statusView.hide(null);
                onScanComplete(null, null);
            }
        } else {
            statusView.hide(null);
            onScanComplete(null, null);
        }
    }

    /**
     * Acts only on request code 10 with RESULT_OK and data, and then re-registers this fragment as
     * listener. A missing LAUNCH_TYPE counts as 1, which keeps the connection and copies
     * ScanStatus.current into scanMode. Types 2 and 3 release the observer and mark a restart, and
     * type 3 also sets returningFromLaunch.
     */
    @Override
    public final void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            scanController.listener = this;
            if (data.getIntExtra("LAUNCH_TYPE", 1) == 1) {
                launchType = 1;
                scanMode = ScanStatus.current;
            } else if (data.getIntExtra("LAUNCH_TYPE", 1) == 2) {
                launchType = 2;
                scanController.release();
                pendingRestart = true;
            } else if (data.getIntExtra("LAUNCH_TYPE", 3) == 3) {
                launchType = 3;
                scanController.release();
                pendingRestart = true;
                returningFromLaunch = true;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cached here for later use by callbacks. The shared DeviceScanner is
        // created only once per process, by the first fragment that has a device.
        context = getContext();
        // The shared scanner needs a context, so it is built here when no screen has built it.
        if (device != null && ScanObserver.sensorScanner == null) {
            ScanObserver.sensorScanner = new DeviceScanner(context);
        }
        batteryFormat = LocalizedStrings.get(context, "scanner_battery_title");
        sensorChecker = new ConnectionChecker(getContext());
        // The screen is tracked under NixColorDetectorFragment's class with the name
        // "nix_color_detector".
        AnalyticsTracker.getInstance().trackScreen(NixColorDetectorFragment.class, "nix_color_detector");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation, so the same view tree is returned and the overlay
        // and listeners are set up only once.
        if (binding == null) {
            scanMode = ScanStatus.current;
            binding = StartNixColorScanBinding.inflate(inflater, container, false);

            binding.linkText.setPaintFlags(binding.linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            statusView = new ScanStatusView(getContext());
            ConstraintLayout constraintLayout = binding.container;
            // A view can have only one parent, so any existing parent gives it up before addView.
            if (statusView.getParent() != null)
                ((ConstraintLayout) statusView.getParent()).removeView(statusView);
            // ConstraintSet addresses views by id, so the overlay needs a generated id before its
            // constraints are set.
            statusView.setId(View.generateViewId());
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraintLayout.addView(statusView, params);
            ConstraintSet constraintSet = new ConstraintSet();
            // The overlay is pinned top, bottom, start and end to the parent. Combined with
            // MATCH_CONSTRAINT layout params, this makes it fill the container.
            constraintSet.connect(statusView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(statusView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.connect(statusView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(statusView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);

            constraintSet.applyTo(constraintLayout);
            // The overlay starts gone until a status path calls show.
            statusView.setVisibility(View.GONE);

            binding.scanButton.setOnClickListener(clickListener);
            binding.linkText.setOnClickListener(clickListener);
        }
        return binding.getRoot();

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any scan still running from before is stopped before this view decides what to do. This
        // relies on sensorScanner having been created in onCreate.
        if (ScanObserver.sensorScanner.getState() == DeviceScanner.SCANNING) {
            ScanObserver.sensorScanner.stopScan();
        }

        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance and repository.
        viewModel = new ViewModelProvider(getActivity()).get(ScanViewModel.class);
        scanMode = ScanStatus.current;
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter on and a device present, mode 1 either reuses the connection or
        // connects, and mode 2 scans immediately. With the adapter off, the observer is released
        // and the screen popped.
        if (bluetoothAdapter.isEnabled()) {
            if (device != null) {
                if (scanMode == 1) {
                    if (scanController.device != null) {
                        scanController.device.getSerialNumber();
                    }
                    // A connected observer, or a pending restart after launch types 2 or 3, skips
                    // connecting. It refreshes the battery text and loads colours directly.
                    if (scanController.connected || pendingRestart) {
                        scanController.listener = this;
                        updateBatteryProgress(scanController.getBatteryLevel());
                        loadColorCollections();
                    } else {
                        // The observer's device stays null until onDeviceConnected sets it again.
                        // The listener is registered before connect so that the connection
                        // callbacks reach this fragment.
                        scanController.device = null;
                        Bundle bundle = BundleBuilder.of("device_name", device.getName());
                        AnalyticsTracker.getInstance().logEvent(bundle, "nix_device_connect");
                        scanController.listener = this;
                        showConnectingState();
                        device.connect(scanController);
                    }

                    scanMode = 2;


                } else if (scanMode == 2) {
                    scanMode = 2;
                    // Scanning at once relies on the observer being connected and colorMap being
                    // filled. Otherwise startScan hides the overlay and reports an empty
                    // completion.
                    startScan();
                }

            }

        } else

        {
            Fragment paintFragment = getParentFragment();
            if (paintFragment != null) {
                if (scanController != null) {
                    scanController.release();
                }
                paintFragment.getChildFragmentManager().popBackStack();
            }
        }

        // Consumed once, so a later view creation connects normally unless onActivityResult sets
        // the flag again.
        pendingRestart = false;
    }

    /**
     * The listener is set only while resumed, so callbacks do not reach a paused fragment.
     * onViewCreated and onActivityResult set it as well.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (scanController != null) {
            scanController.listener = this;
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (scanController != null) {
            scanController.listener = null;
        }

    }


    /**
     * Clearing rather than disposing lets loadColorCollections add new subscriptions after the
     * fragment restarts.
     */
    @Override
    public final void onStop() {
        super.onStop();
        disposables.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Robolectric tests of the colour sensor flow: opening the scan screen from the drawer, measuring
 * a colour and matching it, light and disconnect errors, and each device type's driver.
 * StandInSensor supplies the readings. Setup resets its colour and clears ScanObserver's static
 * instance and scanner. Teardown releases any instance left, stops StandInSensor and resets the Rx
 * plugins, so no state carries from one test to the next.
 */
package com.norsazo.nixcolorscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.dalsatra.universalsdk.DeviceType;
import com.dalsatra.universalsdk.ColorScanResult;
import com.dalsatra.universalsdk.DeviceScanner;
import com.dalsatra.universalsdk.SensorDevice;
import com.dalsatra.universalsdk.standin.StandInSensor;
import com.norsazo.nixcolorscanner.customviews.ScanResultView;
import com.norsazo.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ColourSensorScanTest {
    private MainActivity activity;

    @Before
    public void start() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts with this colour; tests that need another one set it before scanning.
        StandInSensor.setColor(0x7E9A6A);
        ScanObserver.instance = null;
        ScanObserver.sensorScanner = null;
    }

    @After
    public void reset() {
        if (ScanObserver.instance != null) {
            ScanObserver.instance.release();
        }
        StandInSensor.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void scanShowsTheMeasuredColourAndItsNearestMatchAndScansAgain() {
        StartNixColorScanFragment scan = openScanScreen();
        assertEquals("Battery 80%", scan.binding.batteryText.getText().toString());
        assertEquals(24, scan.colorMap.size());

        ScanResultView result = tapScan(scan);
        assertEquals("Fern (52YY 44/198)", result.messageView.getText().toString());
        assertTrue(result.descriptionView.getText().toString().startsWith("#7E9A6A"));

        // Setting a new colour before tapping the result title shows that the tap starts a new
        // scan and does not repeat the old result.
        StandInSensor.setColor(0xEDE3D2);
        result.titleView.performClick();
        idle();
        assertEquals("Linen (13YY 31/107)", latestResult().messageView.getText().toString());
    }

    @Test
    public void ambientLightOffersARescanAndADisconnectGoesBackToTheStartScreen() {
        StartNixColorScanFragment scan = openScanScreen();
        StandInSensor.setAmbientLight(true);
        ScanResultView error = tapScan(scan);
        assertEquals("Too much light got in", error.messageView.getText().toString());

        // The light flag is cleared before the retry, so the retry reaches the disconnect instead
        // of failing again on light.
        StandInSensor.setAmbientLight(false);
        // A disconnect mid-scan gives the disconnect message, and tapping that dialog's title
        // leaves the scan flow for NixStartScreenFragment.
        StandInSensor.setDisconnectMidScan(true);
        error.titleView.performClick();
        idle();
        ScanResultView disconnected = latestResult();
        assertEquals("The colour sensor was disconnected.", disconnected.messageView.getText().toString());
        disconnected.titleView.performClick();
        idle();
        assertTrue(topScreen() instanceof NixStartScreenFragment);
    }

    /**
     * Runs each DeviceType through discovery, connect and scan with a bare ScanObserver, which
     * checks each driver without the screens; the colour 0xFF8000 must come back as the three
     * values 255, 128 and 0.
     */
    @Test
    public void eachDriverTurnsItsDevicesReplyIntoTheColour() {
        StandInSensor.setColor(0xFF8000);
        for (DeviceType type : DeviceType.values()) {
            StandInSensor.start(type);
            List<SensorDevice> found = new ArrayList<>();
            new DeviceScanner(activity).startScan(new DeviceScanner.ScanListener() {
                public void onDeviceFound(SensorDevice device) {
                    found.add(device);
                }

                public void onScanStopped() {
                }
            });
            // Idling delivers the found device before found.get(0) is read; an empty list would
            // throw IndexOutOfBoundsException there.
            idle();
            List<int[]> colours = new ArrayList<>();
            ScanObserver observer = new ScanObserver() {
                @Override
                public void onScanComplete(ColorScanResult result) {
                    colours.add(result.toRgb());
                }
            };
            // The same observer receives the connect and scan callbacks, and only onScanComplete
            // is overridden, so exactly one result is expected for each type.
            found.get(0).connect(observer);
            idle();
            found.get(0).scan(observer);
            idle();
            assertEquals(type.name(), 1, colours.size());
            assertArrayEquals(type.name(), new int[]{255, 128, 0}, colours.get(0));
        }
    }

    /** Colours tab, tools, the sensor entry, then the one sensor found. */
    private StartNixColorScanFragment openScanScreen() {
        // Grants the Bluetooth permissions and enables the adapter before the scan starts from the
        // drawer.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Exactly one device, of the PRO type, is expected in the list below.
        StandInSensor.start(DeviceType.PRO);
        activity.binding.navigationView.findViewById(R.id.navigation_item_colour_picker).performClick();
        idle();
        topScreen().getView().findViewById(R.id.btnScanDevices).performClick();
        idle();
        NixStartScreenFragment start = (NixStartScreenFragment) topScreen();
        RecyclerView devices = start.binding.deviceList;
        assertEquals(1, devices.getAdapter().getItemCount());
        // The RecyclerView creates no rows until it is measured and laid out, so getChildAt(0)
        // would be null without giving it a fixed 480 by 800 size.
        devices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 480, 800);
        devices.getChildAt(0).performClick();
        idle();
        // The scan screen shares the scanner the start screen built with its context
        assertSame(start.deviceListController.scanner, ScanObserver.sensorScanner);
        return (StartNixColorScanFragment) topScreen();
    }

    private ScanResultView tapScan(StartNixColorScanFragment scan) {
        scan.binding.scanButton.performClick();
        idle();
        return latestResult();
    }

    /**
     * Results and errors are both shown as ScanResultView dialogs, so the latest dialog is the
     * newest outcome.
     */
    private static ScanResultView latestResult() {
        return (ScanResultView) ShadowDialog.getLatestDialog();
    }

    /**
     * Moves the main looper clock on by two seconds and runs every task that falls due, so delayed
     * steps of the scan flow run as well.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}

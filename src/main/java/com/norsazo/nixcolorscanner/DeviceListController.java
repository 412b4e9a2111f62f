/*
 * Runs the sensor start screen's device search. It binds a RecyclerView to the found sensors and
 * receives the SDK scanner's callbacks. Each found device is appended to devices and inserted as a
 * row. When the scan stops, the refresh animation ends and the search button is clickable again
 * with its first colours. A row tap stops the scan, sets ScanStatus to 1 and replaces the screen
 * with that device's scan screen. The search button's clicks go to this controller through a
 * TaggedClickListener tagged 7.
 */
package com.norsazo.nixcolorscanner;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsatra.universalsdk.DeviceScanner;
import com.dalsatra.universalsdk.SensorDevice;
import com.norsazo.databinding.FragmentNixStartScreenBinding;
import com.norsazo.nixcolorscanner.utils.ScanStatus;
import com.norsazo.views.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.TaggedClickListener;

/**
 * The sensor start screen's device search: the search button asks the SDK's scanner for the
 * sensors in range and lists them; a tap on one opens its scan screen, which connects it.
 */
public class DeviceListController implements DeviceScanner.ScanListener {
    public final NixStartScreenFragment fragment;
    public final FragmentNixStartScreenBinding binding;
    public final DeviceScanner scanner;
    public final List<SensorDevice> devices = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new DeviceAdapter();
    /**
     * Taken in the constructor, so onScanStopped puts back the colours the button had when the
     * screen was built.
     */
    private final ColorStateList searchTextColors;

    public DeviceListController(NixStartScreenFragment fragment, FragmentNixStartScreenBinding binding, DeviceScanner scanner) {
        this.fragment = fragment;
        this.binding = binding;
        this.scanner = scanner;
        searchTextColors = binding.searchButton.getTextColors();
        binding.deviceList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        binding.deviceList.setAdapter(adapter);
        // The binding must already be inflated. The start screen builds this controller in
        // onViewCreated and then clicks the button to begin the search.
        binding.searchButton.setOnClickListener(new TaggedClickListener(this, 7));
    }

    @Override
    public void onDeviceFound(SensorDevice device) {
        // Devices are kept in the order the scanner reports them, and no duplicate check is made
        // here.
        devices.add(device);
        // Only the new last row is inserted, so the rows already shown keep their positions.
        adapter.notifyItemInserted(devices.size() - 1);
    }

    @Override
    public void onScanStopped() {
        binding.refreshIcon.clearAnimation();
        binding.searchButton.setClickable(true);
        binding.searchButton.setTextColor(searchTextColors);
    }

    /** Stops the search and opens the scan screen of {@code device}, which connects it. */
    public void connect(SensorDevice device) {
        scanner.stopScan();
        // 1 makes the scan screen connect the device as it opens
        ScanStatus.current = 1;
        ((MainActivity) fragment.requireActivity()).loadFragment(new StartNixColorScanFragment(device));
    }

    /**
     * Reads devices directly and holds no copy, so each change to devices needs a matching notify
     * call.
     */
    private final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return devices.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a plain TextView built in code, with no layout resource.
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 16 dp in pixels: at density 2.0 this is 32 px, and the cast truncates any fraction.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            // setTextSize with one argument takes scaled pixels, so this is 18 sp.
            row.setTextSize(18);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SensorDevice device = devices.get(position);
            ((TextView) holder.itemView).setText(device.getName());
            // The listener is set again on every bind, so a recycled row connects the device it
            // now shows.
            holder.itemView.setOnClickListener(v -> connect(device));
        }
    }
}

/*
 * Binds the colour picker tab, a ScrollView holding a launch button, a device scan button, a
 * purchase link label, and two titled cards with a button, one for the colour scanner and one for
 * the colour scanner plus. Every reference is taken once by id in the constructor.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentColorPickerTabBinding {
    private final ScrollView root;
    public final Button launchButton;
    public final Button btnScanDevices;
    public final TextView colourScannerTitle;
    /**
     * Both cards are typed as plain View, so without a cast only View methods such as
     * setVisibility are available on them.
     */
    public final View colourScannerCard;
    public final TextView purchaseLinkText;
    public final TextView colourScannerPlusTitle;
    public final View colourScannerPlusCard;
    public final Button btnColourScannerPlus;

    private FragmentColorPickerTabBinding(ScrollView root) {
        this.root = root;
        this.launchButton = root.findViewById(R.id.launch_button);
        this.btnScanDevices = root.findViewById(R.id.btnScanDevices);
        this.colourScannerTitle = root.findViewById(R.id.colour_scanner_title);
        this.colourScannerCard = root.findViewById(R.id.colour_scanner_card);
        this.purchaseLinkText = root.findViewById(R.id.purchase_link_text);
        this.colourScannerPlusTitle = root.findViewById(R.id.colour_scanner_plus_title);
        this.colourScannerPlusCard = root.findViewById(R.id.colour_scanner_plus_card);
        this.btnColourScannerPlus = root.findViewById(R.id.btn_colour_scanner_plus);
    }

    /**
     * This is the only way to create the binding, because there is no bind method for wrapping an
     * existing view. The inflater's result is cast straight to ScrollView, and with attachToParent
     * false that result is the layout's root.
     */
    public static FragmentColorPickerTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentColorPickerTabBinding((ScrollView) inflater.inflate(R.layout.fragment_color_picker_tab, parent, attachToParent));
    }

    public ScrollView getRoot() {
        return root;
    }
}

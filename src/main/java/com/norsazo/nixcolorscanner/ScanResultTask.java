/*
 * Builds and shows a scan's result dialog, reading the scan screen's context, dialog width and
 * scannedColor. With no match, the message says so. Otherwise the message is the match's label and
 * id, and the description is the scanned colour's hex code plus the alternatives' labels. The
 * cross only closes the dialog; the action closes it and calls startScan.
 */
package com.norsazo.nixcolorscanner;

import android.view.View;
import android.widget.ImageView;

import com.norsazo.entity.colors.Color;
import com.norsazo.nixcolorscanner.customviews.ScanResultView;
import com.norsazo.utils.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

import app.modules.common.base.core.scan.ScanMatchResult;

/**
 * Kind 0: shows a scan's result on its scan screen: the measured colour, its closest colour of the
 * palette and the next closest; the action scans again.
 */
public final class ScanResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final ScanMatchResult result;

    public ScanResultTask(int kind, Object target, ScanMatchResult result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public void run() {
        final StartNixColorScanFragment fragment = (StartNixColorScanFragment) target;
        final ScanResultView resultView = new ScanResultView(fragment.context);
        resultView.width = fragment.getDialogWidth();
        resultView.listener = new ScanResultView.ActionListener() {
            @Override
            public void onImageClick(ImageView crossIcon) {
                resultView.dismiss();
            }

            @Override
            public void onClick(View view) {
                resultView.dismiss();
                fragment.startScan();
            }
        };
        // ScanObserver.match keeps at most one match, and none when no palette colours were
        // loaded.
        if (result.matches.isEmpty()) {
            // Icon 0 leaves the dialog's icon view as it is, and the empty description hides that
            // line.
            resultView.show(0, LocalizedStrings.get(fragment.context, "scanner_no_match_msg"), "");
        } else {
            Color match = result.matches.get(0);
            List<String> alternatives = new ArrayList<>();
            for (Color color : result.alternativeMatches) {
                alternatives.add(color.getPrimaryLabel());
            }
            // The mask drops the alpha byte and %06X pads to six hex digits, so 0xFF00A0FF prints
            // #00A0FF.
            String description = String.format("#%06X", fragment.scannedColor & 0xFFFFFF);
            // The observer gives at most three alternatives; the line is added only when there is
            // at least one.
            if (!alternatives.isEmpty()) {
                description += "\n" + LocalizedStrings.get(fragment.context, "scanner_alternative_matches_title") + " "
                        + String.join(", ", alternatives);
            }
            resultView.show(0, match.getPrimaryLabel() + " (" + match.getColorId() + ")", description);
        }
        // The icon is the swatch of the measured colour
        resultView.iconView.setBackgroundColor(fragment.scannedColor);
        // This runs after show, so the action's label set here replaces whatever the layout held.
        resultView.titleView.setText(LocalizedStrings.get(fragment.context, "scanner_scan_again_title"));
    }
}

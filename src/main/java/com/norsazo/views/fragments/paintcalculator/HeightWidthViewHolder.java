/*
 * Builds the height-and-width page and turns its two fields into an area. Its calculate button
 * only hands "calculate" to the callback. The page acts only when a matching event arrives on the
 * selections subject: the tab name must be "Height & Width" and the key must be "calculate", both
 * compared ignoring case. The product of the two measures goes out on areaOut, formatted to two
 * decimals with the market's separator.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;
import com.norsazo.utils.DecimalUtils;

/**
 * The "Height & Width" page: on "calculate" for this tab, height times width, when above 0, is
 * sent on as the area in the market's number format.
 */
public final class HeightWidthViewHolder extends RecyclerView.ViewHolder {
    public final EditText heightInput;
    public final EditText widthInput;
    public final AreaCalculationListener callback;

    public HeightWidthViewHolder(View itemView, String productName,
                                 PublishSubject<CalculatorSelection> selections,
                                 PublishSubject<String> areaOut, AreaCalculationListener callback) {
        super(itemView);
        this.callback = callback;
        heightInput = itemView.findViewById(R.id.height_input);
        widthInput = itemView.findViewById(R.id.width_input);
        ((TextView) itemView.findViewById(R.id.area_text)).setText(productName);
        Button calculateButton = itemView.findViewById(R.id.calculate_button);
        calculateButton.setOnClickListener(v -> callback.publishSelection("calculate"));
        selections.subscribe(new DisposableObserver<CalculatorSelection>() {
            @Override
            public void onNext(CalculatorSelection selection) {
                if ("Height & Width".equalsIgnoreCase(selection.tabName)
                        && "calculate".equalsIgnoreCase(selection.area)) {
                    // Example: height 2.5 and width 4 give 10.0, which is sent; an empty field
                    // reads as 0, so the area is 0 and nothing is sent.
                    double area = measure(heightInput) * measure(widthInput);
                    if (area > 0) {
                        areaOut.onNext(DecimalUtils.withMarketSeparator(itemView.getContext(), DecimalUtils.formatTwoDecimals(area)));
                    }
                }
            }

            // Errors and completion of the selections stream are ignored.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The typed length in metres, 0 when the field is empty. */
    private double measure(EditText input) {
        // Trimmed first, so a field holding only spaces also counts as empty.
        String text = input.getText().toString().trim();
        return text.isEmpty() ? 0 : DecimalUtils.parseMeasurement(input.getContext(), text);
    }
}

/*
 * Binds one row of the area calculator and turns keypad events from a shared subject into typed
 * input. Each CalculatorSelection aimed at the "Total Area" tab does one of two things. An
 * ordinary key is appended to inputText, within limits on digits and on the decimal separator. The
 * "calculate" key checks the typed area: a positive value is sent as text through eventObservable
 * and the field is cleared, and anything else opens a one-button explanation dialog. That dialog
 * is registered with DialogManager and is removed again by DialogClickListener when it closes.
 */
package com.norsazo.views.fragments.paintcalculator;

import app.ui.listeners.ClickDispatcher2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.ItemPaintCalculatorBinding;
import com.norsazo.utils.DecimalUtils;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;
import com.cethar.dcs.duluxcolour.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

public final class PaintCalculatorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Threshold for a valid area: the parsed value must be strictly greater than this, so 0 and
     * negative values are rejected.
     */
    public static final int DEFAULT_VALUE = 0;
    public ItemPaintCalculatorBinding binding;
    // The calculator screen, set by CalculatorPagerAdapter; the add button asks it to calculate.
    public AreaCalculationListener callback;

    /**
     * Keypad events reach the shared subject as CalculatorSelection objects; a valid area is passed
     * on through eventObservable as trimmed text.
     */
    public PaintCalculatorViewHolder(View itemView, String areaValue,
                                     PublishSubject<CalculatorSelection> observable,
                                     PublishSubject<String> eventObservable) {
        super(itemView);
        binding = ItemPaintCalculatorBinding.bind(itemView);
        binding.areaText.setText(areaValue);
        binding.unitText.setText(LocalizedStrings.get(itemView.getContext(), "paintcalculator_result_paint_unit3"));
        // Typed as Object and cast in onNext, so any event on the subject that is not a
        // CalculatorSelection would throw ClassCastException there.
        DisposableObserver<Object> calculatorObserver = new DisposableObserver<Object>() {
            @Override
            public final void onNext(Object o) {
                CalculatorSelection calculatorEvent = (CalculatorSelection) o;
                String target = calculatorEvent.tabName;
                // Events for other tabs are ignored, and the tab match ignores case. For this tab,
                // area holds the pressed key, and "calculate" means submit.
                if (target.equalsIgnoreCase("Total Area")) {
                    String type = calculatorEvent.area;
                    if (type.equalsIgnoreCase("calculate")) {
                        CharSequence calculatorText = binding.inputText.getText();
                        // Null or blank input skips the parse and goes straight to the dialog
                        // below.
                        if (calculatorText != null && !calculatorText.toString().trim().isEmpty()) {
                            String text = calculatorText.toString().trim();
                            double area = DecimalUtils.parseMeasurement(itemView.getContext(), text);
                            // Only a strictly positive value is accepted. It is passed on as the
                            // trimmed text, not the parsed number, and the field is cleared for
                            // the next entry; the return skips the dialog.
                            if (area > DEFAULT_VALUE) {
                                text = binding.inputText.getText().toString().trim();
                                eventObservable.onNext(text);
                                binding.inputText.setText("");
                                return;
                            }
                        }
                        // A missing or non-positive area shows the explanation dialog
                        String errorMsg = LocalizedStrings.get(itemView.getContext(), "paintcalculator_tooltip_areadescription");
                        Context context = itemView.getContext();

                        Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so back or an outside tap will not close it. Only the
                        // close icon and the OK button do, through DialogClickListener type 0,
                        // which also unregisters the dialog from DialogManager.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.layout_custom_alert_dialog);
                        ImageView closeImg = dialog.findViewById(R.id.close);
                        TextView textContent = dialog.findViewById(R.id.txt_dia);
                        Button btnYes = dialog.findViewById(R.id.btn_yes);
                        View btnNo = dialog.findViewById(R.id.btn_no);

                        // A single-button notice: the second button is hidden and the first is
                        // relabelled with the localized OK text.
                        btnNo.setVisibility(View.GONE);
                        String buttonLabel = LocalizedStrings.get(context, "paintcalculator_okbutton");
                        btnYes.setText(buttonLabel);
                        textContent.setText(errorMsg);
                        closeImg.setOnClickListener(new DialogClickListener(dialog, 0));
                        btnYes.setOnClickListener(new DialogClickListener(dialog, 0));
                        ViewGroup.MarginLayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setMargins takes raw pixels, not dp.
                        textLayoutParams.setMargins(10, 20, 10, 0);
                        textContent.setLayoutParams(textLayoutParams);
                        // The cast assumes btn_yes sits in a RelativeLayout. Removing
                        // ALIGN_PARENT_END leaves the button placed by its remaining layout rules.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnYes.getLayoutParams();
                        int verb = RelativeLayout.ALIGN_PARENT_END;
                        layoutParams.removeRule(verb);
                        btnYes.setLayoutParams(layoutParams);
                        dialog.show();
                        // Registered only after show(); the type 0 listeners on the close icon and
                        // OK button remove it again when it is dismissed.
                        DialogManager.getInstance().addDialog(dialog);
                    } else {
                        // Any other key is a digit or the separator, and it is appended unless one
                        // of the limits below refuses it.
                        String text = binding.inputText.getText().toString().trim();
                        boolean newEntry = true;

                        // Empty input or "0" is replaced by the key rather than extended, so "0"
                        // then "5" gives "5", not "05". A separator typed on empty input becomes
                        // the whole text.
                        if (!text.isEmpty() &&
                                !text.equalsIgnoreCase("0")) {
                            String separatorSign = LocalizedStrings.get(itemView.getContext(), "paintcalculator_measurementseparator");
                            // Once a separator is present, at most one character may follow it and
                            // a second separator is refused. For example, "12." accepts "5" to
                            // give "12.5", and "12.5" then takes no more keys.
                            if (text.contains(separatorSign)) {
                                String lastPart = text.substring(text.lastIndexOf(separatorSign) + 1);
                                if (type.equalsIgnoreCase(separatorSign) || lastPart.length() >= 1) {
                                    newEntry = false;
                                }
                            } else {
                                // Without a separator, the whole part is capped at four
                                // characters. "1234" refuses "5" but still accepts the separator,
                                // giving "1234." when the separator is one character.
                                if (!type.equalsIgnoreCase(separatorSign) && text.length() >= 4) {
                                    newEntry = false;
                                }
                            }
                            if (newEntry) {
                                text = text + calculatorEvent.area;
                            }
                        } else {
                            text = calculatorEvent.area;
                        }
                        // Written back even when the key was refused, which leaves the shown text
                        // unchanged.
                        binding.inputText.setText(text);
                    }
                }
            }

            @Override
            public final void onComplete() {

            }

            // Errors are ignored here; after onError the subject sends nothing more to this
            // observer, so keypad events stop reaching this row.
            @Override
            public final void onError(Throwable e) {

            }
        };
        observable.subscribe(calculatorObserver);

        binding.addButton.setOnClickListener(new ClickDispatcher2(this, 17));
    }
}

package androidx.viewpager2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

/**
 * The consent popup that stands in for a screen the user has not consented to: a title, a
 * description, a link (d) to the cookie settings and a close button (b).
 */
public final class d_2 {
    public final int kind;
    public Dialog dialog;
    public View b;
    public TextView d;

    public d_2(int kind) {
        this.kind = kind;
    }

    /** Shows the popup over the activity. */
    public void b(Activity activity, String title, String description) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_consent_popup);
        ((TextView) dialog.findViewById(R.id.consent_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.consent_description)).setText(description);
        d = dialog.findViewById(R.id.consent_link);
        b = dialog.findViewById(R.id.consent_close);
        dialog.show();
    }

    /** Closes the popup. */
    public void a() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

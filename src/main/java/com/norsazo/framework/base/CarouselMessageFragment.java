/*
 * Shows a two-page message carousel inside a dialog fragment, with a row of bullet dots, a
 * localized next button and a close button whose visibility comes from a stored preference.
 * onViewCreated wires the views, sets the adapter and page list, registers with DialogManager and
 * draws the dots for page 0. updateDots rebuilds the whole dot row on every call. onResume sizes
 * the dialog window to a share of the screen and posts a delayed runnable on the pager.
 * closeCarousel dismisses, unregisters and reports to the parent fragment through
 * onActivityResult.
 */
package com.norsazo.framework.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher2;
import com.norsazo.ar.views.adapter.SimpleCarouselMessageViewPagerAdapter;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;
import com.cethar.dcs.duluxcolour.R;

public class CarouselMessageFragment extends DialogFragment {

    /**
     * Recreated on each updateDots call, with one dot per entry of layoutIds.
     */
    public TextView[] dotViews;
    /**
     * Its length, not the adapter's item count, sets how many dots are drawn.
     */
    public int[] layoutIds;
    public ViewPager2 viewPager;
    public LinearLayout dotsLayout;
    public Button nextButton;
    public ImageButton closeButton;
    public ImageView arrowImage;
    public SharedPreferenceManager preferences;
    public SimpleCarouselMessageViewPagerAdapter carouselAdapter;

    /**
     * translation Id's
     */
    public static String workspaceOkText;
    /**
     * Static, so all instances share the last fetched value; each onViewCreated assigns it again.
     */
    public static String onboardingNextText;

    /**
     * current is the selected page index; it picks both the colour index in the colour arrays and
     * the dot that gets the active colour.
     */
    public final void updateDots(int current) {

        if (getContext() == null) {
            return;
        }

        // Relies on layoutIds, dotsLayout and carouselAdapter, which onViewCreated sets before its
        // own updateDots(0) call.
        dotViews = new TextView[layoutIds.length];
        // The arrays stay empty without an activity, so the length checks below skip every colour
        // call and the dots keep their style colours.
        int[] colorsActive = new int[0];
        int[] colorsInactive = new int[0];

        if (getActivity() != null) {
            colorsActive = getActivity().getResources().getIntArray(R.array.array_dot_active);
            colorsInactive = getActivity().getResources().getIntArray(R.array.array_dot_inactive);
        }
        // Removing the old dots and spacers first keeps repeated calls from appending a second
        // row.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(getContext(), null, 0, R.style.DotText);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);

            // Every dot gets the inactive colour at index current, not i; for example, with
            // current 1 and a one-element inactive array, the check fails and no inactive colour
            // is set.
            if (colorsInactive.length > current)
                dotViews[i].setTextColor(colorsInactive[current]);

            dotViews[i].setTag(i);
            View space = new Space(getContext());
            // A 25-pixel spacer follows each dot, the last one included.
            space.setMinimumWidth(25);
            dotsLayout.addView(dotViews[i]);
            dotsLayout.addView(space);
            dotViews[i].setOnClickListener(new ActionClickListener(this,6));
        }

        // The active colour is applied only when dots exist and there are no more dots than
        // adapter items; current itself must stay below layoutIds.length to index dotViews.
        if (dotViews.length > 0 && dotViews.length <= carouselAdapter.getItemCount()) {
            if (colorsActive.length > current)
                dotViews[current].setTextColor(colorsActive[current]);
        }
    }

    public final void closeCarousel() {

        // Without a parent fragment nothing happens: the dialog stays open and stays registered.
        if (getParentFragment() == null) {
            return;
        }

        dismiss();
        DialogManager.getInstance().removeDialogFragment(this);
        // Passes request code 3, result code 5000 and an empty Intent; the parent fragment's
        // onActivityResult decides what follows.
        getParentFragment().onActivityResult(3, 5000, new Intent());
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated with attachToRoot false, so the fragment framework attaches it to
        // the dialog.
        return inflater.inflate(R.layout.layout_carousel_messages, container, false);
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (getActivity() == null) {
            return;
        }

        // Example: on a 1080x2000 screen this gives 1047x1400 on a phone and 1047x1200 on a
        // tablet, since the int casts truncate.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.97);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);

        if (DeviceUtils.isTablet(getActivity())) {
            height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
        // The runnable runs 100 ms later on the pager's message queue, after the window has been
        // resized; viewPager must already be set by onViewCreated.
        viewPager.postDelayed(new CarouselRelayoutRunnable(this, 1), 100);

    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
          translation Id's
         */
        workspaceOkText = LocalizedStrings.get(getContext(), "workspace_ok");
        onboardingNextText = LocalizedStrings.get(getContext(), "onboarding_next");

        preferences = new SharedPreferenceManager(getActivity(), "norsazo_preferences", Context.MODE_PRIVATE);

        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ClickDispatcher(this,10));

        // With the stored "ARWallTypeClose" flag false or absent, the close button is INVISIBLE,
        // which keeps its space in the layout.
        int closeButtonVisibility = preferences.getBoolean("ARWallTypeClose", false) ? View.VISIBLE : View.INVISIBLE;
        closeButton.setVisibility(closeButtonVisibility);
        viewPager = view.findViewById(R.id.view_pager);
        // The adapter is created only when an activity is present; otherwise the pager gets a null
        // adapter and carouselAdapter is not assigned.
        SimpleCarouselMessageViewPagerAdapter adapter = null;
        if (getActivity() != null) {
            carouselAdapter = new SimpleCarouselMessageViewPagerAdapter(getActivity());
            adapter = carouselAdapter;
        }
        viewPager.setAdapter(adapter);
        // With user input disabled, the pages change only through code, not by swiping.
        viewPager.setUserInputEnabled(false);

        dotsLayout = view.findViewById(R.id.layoutDots);
        nextButton = view.findViewById(R.id.next_close);
        arrowImage = view.findViewById(R.id.ar_arrow);


        nextButton.setText(onboardingNextText);
        nextButton.setOnClickListener(new ClickDispatcher2(this,5));


        // Two page layouts, so updateDots draws two dots.
        layoutIds = new int[]{R.layout.layout_ar_message_wall_visualization, R.layout.layout_ar_simple_message};

        // Registration happens before the first dot pass; closeCarousel removes it again.
        DialogManager.getInstance().addDialogFragment(this);
        updateDots(0);

    }

}

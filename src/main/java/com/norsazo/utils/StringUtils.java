/*
 * Gives null-safe text and list checks, opens addresses through ACTION_VIEW intents, puts links
 * inside text, hides the keyboard and loads the wall colours off the main thread. The paired names
 * isBlank/isNullOrBlank and isEmpty/isNullOrEmpty give the same answers, and openWebLink and
 * openSocialLink both end in openUrl.
 */
package com.norsazo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.viewmodels.fragmentviewmodel.ColourPillarViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Text checks, links and the keyboard.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(String text) {
        // Whitespace alone also counts as blank, so "  " is blank but not empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrBlank(String text) {
        return isBlank(text);
    }

    public static boolean isEmpty(String text) {
        // Only null or zero length counts here, so " " is not empty.
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return isEmpty(list);
    }

    /** The device's locale as the server reads it, e.g. "en-GB". */
    public static String getLocale() {
        // toLanguageTag joins the parts with hyphens, so Locale.UK gives "en-GB", not the "en_GB"
        // that toString gives.
        return Locale.getDefault().toLanguageTag();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens {@code url} in the app that handles it; a blank address does nothing. */
    public static void openUrl(Context context, String url) {
        if (isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs a new task, or Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the address, the failure is only logged and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    public static void openWebLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Opens a social page; an address without a scheme is taken as a web address. */
    public static void openSocialLink(Activity activity, String url) {
        if (!isBlank(url) && !url.contains("://")) {
            url = "https://" + url;
        }
        openUrl(activity, url);
    }

    /** {@code text} with its part {@code linkText} made a link to {@code url}. */
    public static CharSequence buildLinkText(Activity activity, String text, String linkText, String url) {
        SpannableString spannable = new SpannableString(text);
        // lastIndexOf links the final occurrence when linkText appears more than once. If linkText
        // is absent or url is blank, the text comes back without a link.
        int start = text.lastIndexOf(linkText);
        if (start >= 0 && !isBlank(url)) {
            spannable.setSpan(new URLSpan(url), start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Loads the colours of the colour wall into {@code viewModel}. */
    public static Disposable loadColours(ColourPillarViewModel viewModel, FragmentManager fragmentManager, String source,
                                         Activity activity, SharedPreferenceManager prefs, boolean refresh) {
        // The query runs on the io scheduler and the list arrives on the main thread, where
        // viewModel.colours.setValue is called. Errors are only printed. The caller keeps the
        // returned Disposable and disposes it to drop a result that has not yet arrived.
        return ColorRepository.getInstance(activity).getAllColorsForCollectionIds(Collections.emptySet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel.colours::setValue, Throwable::printStackTrace);
    }
}

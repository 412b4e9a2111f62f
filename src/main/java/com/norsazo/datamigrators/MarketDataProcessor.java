/*
 * Seeds SharedPreferences with shipped defaults. load reads the whole asset as UTF-8 text, treats
 * each top-level key as a preference file name and each inner key as a setting, and writes only
 * the settings that file does not hold yet, so values already stored survive later runs. An
 * IOException or JSONException stops the load, is logged and makes load return false. The static
 * helpers pass a result to a listener and log the different failure kinds under one tag.
 */
package com.norsazo.datamigrators;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * The market's data: at start, the settings not yet held are loaded from
 * assets/configurations.json, whose keys are preference files and whose values are their settings.
 */
public final class MarketDataProcessor {
    /**
     * Log tag used by every log helper below.
     */
    private static final String TAG = "MarketData";

    /** Told once the market's data is loaded. */
    public interface MarketDataLoadListener {
        void onMarketDataLoaded(boolean loaded);
    }

    private final Context context;

    public MarketDataProcessor(Context context) {
        // The application context is stored instead of the one passed in, so a processor that
        // outlives an activity does not hold that activity.
        this.context = context.getApplicationContext();
    }

    /** Loads each shipped setting that its preference file doesn't hold yet. */
    public boolean load() {
        try (InputStream in = context.getAssets().open("configurations.json")) {
            JSONObject files = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Iterator<String> names = files.keys();
            while (names.hasNext()) {
                String name = names.next();
                SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // getJSONObject throws JSONException when a top-level value is not an object. That
                // ends the whole load, while the files already committed keep their writes.
                JSONObject settings = files.getJSONObject(name);
                Iterator<String> keys = settings.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Existing keys are skipped whatever their stored type. For example, a key the
                    // user has changed keeps the user's value, even if the asset ships a different
                    // one.
                    if (preferences.contains(key)) {
                        continue;
                    }
                    Object value = settings.get(key);
                    if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    } else {
                        // Anything that is not a JSON boolean is stored as text: the number 5
                        // becomes "5", a nested object or array becomes its JSON text, and
                        // JSONObject.NULL becomes "null".
                        editor.putString(key, value.toString());
                    }
                }
                // commit writes synchronously before returning, so each preference file is stored
                // before the next one is read.
                editor.commit();
            }
            return true;
        } catch (IOException | JSONException e) {
            logError(e);
            return false;
        }
    }

    /**
     * Returns loaded unchanged, boxed as an Object.
     */
    public static Object onMarketDataChecked(MarketDataProcessor processor, Boolean loaded) {
        return loaded;
    }

    /**
     * listener must be non-null. A null loaded throws NullPointerException when it is unboxed into
     * the listener's boolean parameter.
     */
    public static Object onLoadResult(MarketDataProcessor processor, MarketDataLoadListener listener, Boolean loaded) {
        listener.onMarketDataLoaded(loaded);
        return loaded;
    }

    /**
     * Logs at error level with the stack trace. The helpers below differ only in their message
     * text.
     */
    public static void logError(Throwable error) {
        Log.e(TAG, "Market data could not be read", error);
    }

    public static void logMigrationError(Throwable error) {
        Log.e(TAG, "Market data could not be migrated", error);
    }

    public static void logInsertError(Throwable error) {
        Log.e(TAG, "Market data could not be inserted", error);
    }

    public static void logUpdateError(Throwable error) {
        Log.e(TAG, "Market data could not be updated", error);
    }

    public static void logDeleteError(Throwable error) {
        Log.e(TAG, "Market data could not be deleted", error);
    }
}

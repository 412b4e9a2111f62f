/*
 * Keeps one shared SDK object per process that sets up the SDK against a remote sync endpoint,
 * tracks the current activity and session count, and turns incoming push data into system
 * notifications. getInstance creates the object under instanceLock. initializeSDK then schedules a
 * check through canInitialize and compares the stored key and app version with the current ones.
 * It then calls getInAppMessagesForDevice, which either fetches configuration or reloads cached
 * in-app messages. ActivityTracker callbacks drive startSession and endSession, and each of these
 * adjusts SyncManager.sessionCount and calls scheduleSync, which refetches configuration when
 * isSyncDue allows. Push token, delivery and unregister events are each written as a "push" JSON
 * entry through SyncManager.saveJson and followed by a sync, while state is split between fields
 * and preference keys read and written through SdkUtils.
 */
package com.dorderia;

import sdk.device.DeviceTypeProvider;
import sdk.push.PushPayload;
import sdk.push.PushRegistrar;
import sdk.util.ConfigFetcher;
import sdk.util.DeviceIdProvider;
import sdk.util.SdkUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorderia.core.ActionReportTask;
import com.dorderia.core.InAppStore;
import com.dorderia.core.ReportAllTask;
import com.dorderia.core.SessionEndTask;
import com.dorderia.core.SyncManager;
import com.dorderia.core.TaskRunner;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.models.InAppMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most entry points are static and read the shared instance field, so they log and return, or
 * return null or false, until getInstance has been called with a non-null context.
 */
public final class Dorderia {

    /**
     * Monitor used only by getInstance, so that two threads calling it at the same time cannot
     * both construct an instance.
     */
    public static final Object instanceLock = new Object();
    public static final String SDK_VERSION = "DorderiaSDK 0.8.2";
    public static final String SDK_VERSION_CODE = "0.8.2";
    public static final int SDK_VERSION_INT = 7;
    public static Dorderia instance;
    /**
     * Process-wide value; setNetworkTimeout replaces it for every caller, and getNetworkTimeout
     * reads it back.
     */
    public static int networkTimeout = 10000;
    /**
     * Default sync interval in seconds. isSyncDue compares elapsed seconds against it when no
     * "mkto.syncTimeOut" is stored, and processSyncResponse falls back to it when the config lacks
     * "syncTimeOut", so 3600 means one hour.
     */
    public static long syncTimeOut = 3600L;
    /**
     * Null until the first refreshInAppMessages. setTriggerableInAppMessages replaces it with a
     * fresh map rather than filling the old one.
     */
    public HashMap<String, InAppMessage> triggerableInAppMessages;
    /**
     * Holds the bare secret key passed to initializeSDK, without the munchkinId prefix used in the
     * stored-key comparison. getInAppMessagesForDevice sets it, and cleanDorderiaAppSecret blanks
     * it when a fetch fails.
     */
    public String appSecretKey;
    public String munchkinId;
    public Context context;
    /**
     * Read without a lock in scheduleSync to skip a new sync while one is running; the scheduled
     * task sets it and clears it through setSyncing.
     */
    public volatile boolean syncing = false;
    /**
     * Guard read by registerTestDevice before it takes the monitor, so a second registration
     * returns null instead of waiting; the finally block clears it.
     */
    public volatile boolean testDeviceInProgress = false;
    public ActivityTracker activityTracker;
    public SyncManager syncManager = null;
    /**
     * Stays null until setNotificationConfig receives a non-null value. While it is null,
     * showPushNotification uses the icon from the push payload and sets no large icon.
     */
    public DorderiaConfig.Notification notificationConfig = null;

    /**
     * Builds the SyncManager once and caches it. It also creates an ActivityTracker whose
     * constructor registers lifecycle callbacks on the Application, so each construction adds
     * another set of callbacks; getInstance is what keeps this to one object.
     */
    public Dorderia(Context context) {
        this.context = context;

        this.syncManager = SyncManager.get(context);
        this.activityTracker = new ActivityTracker(context);
    }

    /**
     * Returns the manager cached by the constructor. The context argument is used only if that
     * field is null, in which case SyncManager.get supplies one.
     */
    private SyncManager getSyncManager(Context context) {
        if (this.syncManager != null) {
            return this.syncManager;
        }
        return SyncManager.get(context);
    }

    /**
     * A null context never creates an instance: it logs and returns the current instance, which
     * may itself be null. The first non-null context creates the instance, and later contexts are
     * ignored.
     */
    public static Dorderia getInstance(final Context context) {

        if (context == null) {
            SdkUtils.logError("Invalid or Null application context");
            return instance;
        }

        synchronized (instanceLock) {
            if (instance == null) {
                instance = new Dorderia(context);
            }
        }

        return instance;
    }

    public static int getNetworkTimeout() {
        return networkTimeout;
    }

    /**
     * Both the channel name and the push token must be non-empty in preferences.
     * setPushNotificationToken writes the token and uninitializeDorderiaPush removes it, which
     * switches this result.
     */
    public static boolean isPushRegistered() {
        if (instance != null && instance.context != null) {

            String channelName = SdkUtils.getString(instance.context, "mkto.channel_name");
            String pushToken = SdkUtils.getString(instance.context, "mkto.push_token");

            if (!TextUtils.isEmpty(channelName) && !TextUtils.isEmpty(pushToken)) {
                SdkUtils.logInfo("Dorderia push is active on this device.");
                return true;
            }
        }
        return false;
    }

    /**
     * "Initialized" means a non-empty in-memory secret key. A failed initialization blanks it
     * through cleanDorderiaAppSecret().
     */
    public static boolean isSDKInitalized() {
        return instance != null && !TextUtils.isEmpty(instance.appSecretKey);
    }

    public static boolean isSecureModeEnabled() {
        if (instance != null && instance.context != null) {
            return SdkUtils.getBoolean(instance.context, "mkto.smode");
        }
        return false;
    }

    /**
     * Requires a non-empty checkpoint name and an existing instance. The report runs later on
     * TaskRunner; the monitor on the manager covers only the submission of the task.
     */
    public static void reportAction(final String checkpointName, final DorderiaActionMetaData data) {

        if (TextUtils.isEmpty(checkpointName) || instance == null || instance.context == null) {
            SdkUtils.logError("DorderiaSDK is not initialized or invalid checkpoint name");
            return;
        }

        SyncManager manager = instance.getSyncManager(instance.context);

        synchronized (manager) {
            TaskRunner.execute(new ActionReportTask(manager, checkpointName, data));
        }

    }

    /**
     * Same checks and submission pattern as reportAction, but queues a ReportAllTask with no
     * checkpoint.
     */
    public static void reportAll() {

        if (instance == null || instance.context == null) {
            SdkUtils.logError("DorderiaSDK is not initialized");
            return;
        }

        SyncManager manager = instance.getSyncManager(instance.context);

        synchronized (manager) {
            TaskRunner.execute(new ReportAllTask(manager));
        }

    }

    public static void setNetworkTimeout(int networkTimeout) {
        Dorderia.networkTimeout = networkTimeout;
    }

    /**
     * Reloads the triggerable in-app map on the shared instance from InAppStore. The context is
     * also passed to getInstance, which may create the instance on first use.
     */
    public static void updateInAppList(Context context) {
        Dorderia instance = getInstance(context);
        instance.refreshInAppMessages(context);
    }

    /**
     * Runs off the caller's thread. It reads the stored "user" object, places the lead under the
     * "user" key, saves the whole object and forces a sync. Any failure is logged and not
     * rethrown, and a null lead or a missing context does nothing.
     */
    public final void associateLead(final DorderiaLead lead) {

        if (lead == null || context == null) {
            return;
        }

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                SyncManager manager = getSyncManager(context);

                try {
                    JSONObject userObject = manager.getJsonObject("user");
                    userObject.put("user", lead);

                    manager.saveJson(userObject.toString());

                    manager.sync(true);
                } catch (Exception e) {
                    SdkUtils.logError("Failed to create push JSON Object");
                }
            }
        });
    }

    /**
     * Blanking the key makes isSDKInitalized return false and lets canInitialize accept the same
     * credentials again.
     */
    public final void cleanDorderiaAppSecret() {
        appSecretKey = "";
    }

    /**
     * Can be null between an activity pause and the next start or resume, and before the tracker
     * has seen any activity.
     */
    public final Activity getCurrentActivity() {
        return activityTracker.currentActivity;
    }

    /**
     * Reads the shared instance rather than this object, and returns null before the SDK has a
     * context.
     */
    public final String getDeviceId() {
        String deviceID = null;
        if (instance != null && instance.context != null) {
            deviceID = DeviceIdProvider.get(instance.context);
        } else {
            SdkUtils.logError("Can not get DeviceID before DorderiaSDK is initialized.");
        }
        return deviceID;
    }

    /**
     * When vendorChanged is true, it fetches configuration from the sync URL built with the bare
     * secret key. On success it stores the key in memory and in preferences, processes the
     * response, reloads in-app messages and records the sync time and app version. Any exception
     * blanks the in-memory key so that initialization can be retried. When vendorChanged is false,
     * it sets the key and reloads the cached in-app messages without any network call.
     */
    public final void getInAppMessagesForDevice(boolean vendorChanged, final String currentAppVersion, String appSecretKey) {

        if (context == null) return;

        synchronized (this) {

            if (vendorChanged) {
                try {
                    JSONObject configurationObject =
                            ConfigFetcher.fetchConfig(buildSyncUrl(appSecretKey), context);
                    this.appSecretKey = appSecretKey;
                    processSyncResponse(context, configurationObject);
                    // The key is persisted only after the fetch and processing succeed. When
                    // initializeSDK removed "mkto.secretkey" before calling here, a failed fetch
                    // leaves it absent, so the next launch compares against a missing key and
                    // takes the full path again.
                    SdkUtils.putString(context, "mkto.secretkey", appSecretKey);
                    refreshInAppMessages(context);
                    // nanoTime is used to match isSyncDue, which subtracts this stored value from
                    // System.nanoTime().
                    SdkUtils.putLong(context, "mkto.lastSync", System.nanoTime());
                    // Written last. While it is empty, initializeSDK treats the device as new on
                    // the next call.
                    SdkUtils.putString(context, "version_code", currentAppVersion);
                    SdkUtils.logInfo("initialized " + SDK_VERSION + " successfully");
                } catch (MktoException e) {
                    cleanDorderiaAppSecret();
                    SdkUtils.logError("failed to initialize " + SDK_VERSION + " " + e.getMessage());
                } catch (Exception e) {
                    cleanDorderiaAppSecret();
                    SdkUtils.logError("failed to initialize " + SDK_VERSION + " " + e.getMessage());
                }


            } else {

                // No fetch happens here. The in-app list comes from what InAppStore already holds,
                // and "mkto.lastSync" is left unchanged.
                this.appSecretKey = appSecretKey;
                SdkUtils.logInfo("initialized " + SDK_VERSION + " successfully");
                refreshInAppMessages(context);
            }
        }
    }

    public final DorderiaConfig.Notification getNotificationConfig() {
        return notificationConfig;
    }

    public final HashMap<String, InAppMessage> getTriggerableInAppMessages() {
        return triggerableInAppMessages;
    }

    /**
     * Registers under the fixed channel name "MKTO". It returns early without registering again
     * when isPushRegistered already finds a token and a channel name.
     */
    public final void initializeDorderiaPush(String senderId) {

        if (context == null) {
            SdkUtils.logError("Failed to initialize Dorderia push.");
            return;
        }

        if (TextUtils.isEmpty(senderId)) {
            SdkUtils.logError("Invalid projectId");
            return;
        }

        if (isPushRegistered()) {
            return;
        }

        PushRegistrar.register(context, "MKTO", senderId);

    }

    /**
     * Same checks as the one-argument overload, but passes the caller's channel name on. Only
     * senderId is checked for emptiness; channelName is not.
     */
    public final void initializeDorderiaPush(String senderId, String channelName) {

        if (context == null) {
            SdkUtils.logError("Failed to initialize Dorderia push.");
            return;
        }

        if (TextUtils.isEmpty(senderId)) {
            SdkUtils.logError("Invalid projectId");
            return;
        }

        if (isPushRegistered()) {
            return;
        }

        PushRegistrar.register(context, channelName, senderId);

    }

    /**
     * The monitor is held only while the work is scheduled; the checks, preference writes and
     * fetch run later on TaskRunner. A missing context returns before anything is scheduled.
     */
    public final void initializeSDK(final String id, final String secretKey) {

        synchronized (this) {

            if (context == null) return;

            TaskRunner.schedule(new Runnable() {
                @Override
                public void run() {

                    SdkUtils.logInfo("Initializing " + SDK_VERSION);

                    if (!canInitialize(Dorderia.this, context, secretKey, id)) {
                        return;
                    }

                    // munchkinId is written to preferences before previousAppSecretKey is read
                    // below, so that read uses the new id joined with the previously stored
                    // secret.
                    munchkinId = id;
                    SdkUtils.putString(context, "mkto.munchkinid", munchkinId);


                    // The id and key are joined with no separator and compared case-insensitively
                    // below, so "AB" plus "C" matches "a" plus "BC".
                    String currentAppSecretKey = munchkinId + secretKey;

                    String currentAppVersion = SdkUtils.getAppVersion(context);

                    String previousVersionCode = SdkUtils.getString(context, "version_code");

                    String previousAppSecretKey = SdkUtils.getString(context, "mkto.munchkinid")
                            + SdkUtils.getString(context, "mkto.secretkey");


                    // Worked cases: on a first launch "version_code" is empty, so the install date
                    // is stamped, newuser is set to true and a fetch follows. With the same key
                    // and a stored version "1.0" against a current "1.1", the path at 336 fetches
                    // with newuser false. With the same key and version, the path at 339 only
                    // reloads the cache.
                    if (TextUtils.isEmpty(previousVersionCode) || !previousAppSecretKey.equalsIgnoreCase(currentAppSecretKey)) {
                        // The secret is removed here so that getInAppMessagesForDevice writes it
                        // back only after a successful fetch.
                        SdkUtils.remove(context, "mkto.secretkey");
                        SdkUtils.putLong(context, "mkto_install_date", SdkUtils.currentTimestamp());
                        SdkUtils.putBoolean(context, "mkto.newuser", true);
                        getInAppMessagesForDevice(true, currentAppVersion, secretKey);
                    } else {

                        if (!previousVersionCode.equalsIgnoreCase(currentAppVersion)) {
                            SdkUtils.putBoolean(context, "mkto.newuser", false);
                            getInAppMessagesForDevice(true, currentAppVersion, secretKey);
                        } else {
                            SdkUtils.putBoolean(context, "mkto.newuser", false);
                            getInAppMessagesForDevice(false, currentAppVersion, secretKey);
                        }

                    }
                }
            });

        }
    }

    /**
     * Removes the four keys that setSecureSignature writes. Unlike setSecureSignature, it does not
     * trigger a sync.
     */
    public final void removeSecureSignature() {

        if (instance == null || instance.context == null) {
            SdkUtils.logError("Can not remove SecureSignature before DorderiaSDK is initialized ");
            return;
        }

        SdkUtils.remove(instance.context, "mkto.accessKey");
        SdkUtils.remove(instance.context, "mkto.signature");
        SdkUtils.remove(instance.context, "mkto.timestamp");
        SdkUtils.remove(instance.context, "mkto.email");
    }

    public final void setNotificationConfig(DorderiaConfig.Notification config) {

        if (config != null) {
            this.notificationConfig = config;
        } else {
            SdkUtils.logError("Invalid configuration");
        }

    }

    /**
     * Fills the tracker only when it holds no activity, so an activity already set by the
     * lifecycle callbacks is not overwritten.
     */
    public final void setPhonegapCurrentActivity(Activity activity) {
        if (activityTracker.currentActivity == null && activity != null) {
            activityTracker.currentActivity = activity;
        }

    }

    /**
     * An empty or null token does nothing. Otherwise it saves an "init" push event with the token
     * and the stored sender id, which may be empty, hands the token to SyncManager and forces a
     * sync.
     */
    public final void setPushNotificationToken(String pushToken) {

        ContextHolder contextHolder = new ContextHolder(context);

        String senderId = SdkUtils.getString(contextHolder.context, "mkto.sender_id");

        if (!TextUtils.isEmpty(pushToken)) {

            SyncManager manager = SyncManager.get(contextHolder.context);

            try {
                JSONObject userObject = manager.getJsonObject("push");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("subtype", "init");
                jsonObject.put("push_token", pushToken);
                jsonObject.put("gcm_project_number", senderId);

                userObject.put("push", jsonObject);

                manager.saveJson(userObject.toString());
                manager.setPushToken(pushToken);
                manager.sync(true);
            } catch (Exception e) {
                SdkUtils.logError("Failed to create user JSON Object");
            }

            SdkUtils.logInfo("Received a push token from FCM, registering device with Dorderia");
            // Stored after the try block, so the token is kept even if building or saving the
            // event failed; together with a stored channel name this makes isPushRegistered return
            // true.
            SdkUtils.putString(contextHolder.context, "mkto.push_token", pushToken);
        }
    }

    /**
     * config must not be null, because its getters run in the condition once an instance exists.
     * When validation passes, the four values are stored and a forced sync runs so that the next
     * request can include them.
     */
    public final void setSecureSignature(DorderiaConfig.SecureMode config) {

        if (instance != null && instance.context != null
                && SdkUtils.validateSecureMode(config.getAccessKey(), config.getSignature(), config.getTimestamp(), config.getEmail())) {
            SdkUtils.putString(instance.context, "mkto.accessKey", config.getAccessKey());
            SdkUtils.putString(instance.context, "mkto.signature", config.getSignature());
            SdkUtils.putLong(instance.context, "mkto.timestamp", config.getTimestamp());
            SdkUtils.putString(instance.context, "mkto.email", config.getEmail());
            getSyncManager(instance.context).sync(true);
        } else {
            SdkUtils.logError("DorderiaSDK is not initialized or invalid parameters");
        }

    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map are not seen here.
     * The argument must not be null, because putAll would throw.
     */
    public final void setTriggerableInAppMessages(HashMap<String, InAppMessage> triggerableInApps) {
        triggerableInAppMessages = new HashMap<>();
        triggerableInAppMessages.putAll(triggerableInApps);
    }

    /**
     * Handles only data messages carrying a "vs" entry. The entry is parsed as JSON and its "uuid"
     * is checked against this device, and a positive "cid" is required. A "delivered" event is
     * reported, and the notification is then built and posted with the campaign id as its id.
     * Failures are logged and not rethrown.
     */
    public final void showPushNotification(com.google.firebase.messaging.RemoteMessage remoteMessage) {

        ContextHolder contextHolder = new ContextHolder(context);

        if (remoteMessage.getData().size() > 0) {
            Map<String,String> payload = remoteMessage.getData();

            if ( payload.containsKey("vs")) {

                SdkUtils.flushLog();

                final String pushData = payload.get("vs");

                try {

                    if (TextUtils.isEmpty(pushData)) {
                        return;
                    }

                    SdkUtils.logInfo("Received a push notification.");

                    JSONObject rawJson = new JSONObject(pushData);

                    String deviceId = rawJson.optString("uuid", "");

                    // An empty or missing uuid is accepted. Only a non-empty uuid that differs,
                    // ignoring case, from this device's id causes the "invalid_device" report and
                    // the early return.
                    if (!TextUtils.isEmpty(deviceId) && !deviceId.equalsIgnoreCase(DeviceIdProvider.get(contextHolder.context))) {
                        SdkUtils.logError("Invalid Push notification");

                        SyncManager manager = SyncManager.get(contextHolder.context);

                        try {

                            JSONObject userObject = manager.getJsonObject("push");

                            JSONObject object = new JSONObject();
                            object.put("subtype", "invalid_device");
                            object.put("invalid_device", deviceId);

                            userObject.put("push", object);

                            manager.saveJson(userObject.toString());
                            manager.sync(true);
                        } catch (Exception e) {
                            SdkUtils.logError("Failed to create user JSON Object");
                        }

                        return;

                    }

                    // optLong yields 0 when "cid" is absent or not numeric, so such pushes fail
                    // the check below and show nothing.
                    final long dorderiaCampaignId = rawJson.optLong("cid");

                    if (dorderiaCampaignId <= 0L) {
                        SdkUtils.logError("Failed to get campaign id from Dorderia push message");
                        return;
                    }

                    SdkUtils.logInfo("Received a new campaign with id :" + dorderiaCampaignId);

                    SyncManager manager = SyncManager.get(contextHolder.context);

                    try {
                        JSONObject payloadObject = manager.getJsonObject("push");

                        JSONObject pushEvent = SyncManager.buildPushEvent(dorderiaCampaignId, "delivered");

                        payloadObject.put("push", pushEvent);

                        // The delivery event is saved and synced before the notification is built,
                        // so it is reported even if displaying the notification fails later.
                        manager.saveJson(payloadObject.toString());

                        manager.sync(true);
                    } catch (Exception e) {
                        SdkUtils.logError("Failed to create push JSON Object");
                    }

                    PushPayload pushPayload = new PushPayload(rawJson);

                    // If the package lookup fails, the payload keeps whatever title and icon
                    // PushPayload set from the JSON.
                    try {
                        PackageManager pm = contextHolder.context.getPackageManager();
                        ApplicationInfo appInfo = pm.getApplicationInfo(contextHolder.context.getPackageName(), 0);
                        pushPayload.setTitle(pm.getApplicationLabel(appInfo));
                        // A resource id of 0 means the application has no icon, so only a positive
                        // id replaces the payload icon.
                        if (appInfo.icon > 0) {
                            pushPayload.icon = appInfo.icon;
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        SdkUtils.logError("Failed to get application info");
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        SdkUtils.logError("Dorderia SDK supports devices having Android Version ICE_CREAM_SANDWICH and Above.");
                        return;
                    }

                    try {
                        NotificationManager notificationManager = (NotificationManager) contextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE);

                        NotificationManager channelNotificationManager = (NotificationManager) contextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE);

                        Bitmap largeIcon = null;

                        // Works as a sentinel of -1: when no notification config is set, or its
                        // small icon is negative, the payload icon is used at 598.
                        int smallIcon = -1;

                        String primaryUrl = pushPayload.primary;

                        Intent intent = new Intent(contextHolder.context, DorderiaActivity.class);

                        if (!TextUtils.isEmpty(primaryUrl)) {
                            intent.putExtra("mkto.primary", primaryUrl);
                        }

                        intent.putExtra("mkto.campaignId", dorderiaCampaignId);

                        intent.setAction("mkto.dummyAction");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        // The campaign id cast to int is the request code, so each campaign gets
                        // its own PendingIntent, and FLAG_CANCEL_CURRENT replaces the previous one
                        // with the same code so that the extras are current. The cast keeps the
                        // low 32 bits, so 4294967297 becomes 1. FLAG_IMMUTABLE satisfies newer
                        // Android versions, which require a mutability flag.
                        PendingIntent contentPendingIntent = PendingIntent.getActivity(contextHolder.context, (int) dorderiaCampaignId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification.Builder builder = new Notification.Builder(contextHolder.context).setWhen(System.currentTimeMillis())
                                .setContentIntent(contentPendingIntent);

                        String channelName = SdkUtils.getString(contextHolder.context, "mkto.channel_name");

                        if (TextUtils.isEmpty(channelName)) {
                            channelName = "MKTO";
                        }

                        SdkUtils.logInfo("Push Notification Channel Name :- " + channelName);

                        // Above N_MR1, meaning Android 8.0 and later, a notification needs a
                        // channel. The channel "default" is created or renamed to the stored name,
                        // falling back to "MKTO", and the builder is recreated with that channel
                        // id.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                            channelNotificationManager.createNotificationChannel(new NotificationChannel("default", channelName, NotificationManager.IMPORTANCE_DEFAULT));

                            builder = new Notification.Builder(contextHolder.context, "default").setWhen(System.currentTimeMillis())
                                    .setContentIntent(contentPendingIntent);
                        }

                        // Lets the full text show when the notification is expanded, instead of
                        // one truncated line.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            builder.setStyle(new Notification.BigTextStyle().bigText(pushPayload.text));
                        }

                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                        if (pushPayload.title != null) {
                            builder.setContentTitle(pushPayload.title);
                            builder.setTicker(pushPayload.title);
                        }

                        if (pushPayload.text != null) {
                            builder.setContentText(pushPayload.text);
                        }

                        DorderiaConfig.Notification notification = Dorderia.getInstance(contextHolder.context).getNotificationConfig();

                        if (notification != null) {

                            SdkUtils.logInfo("Applying notification configuration");

                            smallIcon = notification.getNotificationSmallIcon();

                            largeIcon = notification.getNotificationLargeIcon();

                            if (largeIcon != null)
                                builder.setLargeIcon(largeIcon);
                        }

                        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        builder.setSmallIcon(smallIcon < 0 ? pushPayload.icon : smallIcon);
                        builder.setAutoCancel(true);

                        android.app.Notification soundNotification;

                        // Before Jelly Bean, Notification.Builder has no build(), so
                        // getNotification() is used there.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            soundNotification = builder.getNotification();
                        } else {
                            soundNotification = builder.build();
                        }

                        soundNotification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;

                        // Uses the same int as the PendingIntent request code, so a second push
                        // for the same campaign replaces the notification already shown.
                        int targetId = (int) dorderiaCampaignId;
                        notificationManager.notify(targetId, soundNotification);
                        SdkUtils.logInfo("Push notification shown to the user.");
                    } catch (Exception e) {
                        // Any failure while building or posting is turned into MktoException,
                        // which the outer catch at 620 logs with this message.
                        throw new MktoException("Failed to show push notification");
                    }

                } catch (JSONException e) {
                    // A JSONException from parsing "vs" is printed to stderr rather than logged
                    // through SdkUtils.
                    e.printStackTrace();
                } catch (MktoException e) {
                    SdkUtils.logError(e.getMessage());
                } catch (Exception e) {
                    SdkUtils.logError("Failed to unpack Dorderia push message.");
                }

            }
        }

    }

    /**
     * Removing "mkto.push_token" makes isPushRegistered return false, so a later
     * initializeDorderiaPush registers again. It also sends an "unregister" event and clears the
     * token in SyncManager before a forced sync.
     */
    public final void uninitializeDorderiaPush() {

        if (context == null) {
            SdkUtils.logError("Failed to initialize Dorderia push.");
            return;
        }

        SdkUtils.logInfo("Unregistered device from FCM");

        SdkUtils.remove(context, "mkto.push_token");

        SyncManager manager = SyncManager.get(context);
        try {
            JSONObject payload = manager.getJsonObject("push");

            JSONObject object = new JSONObject();

            object.put("type", "user");
            object.put("subtype", "unregister");

            payload.put("push", object);

            manager.saveJson(payload.toString());

            manager.setPushToken("");
            manager.sync(true);
        } catch (Exception e) {
            SdkUtils.logError("Failed to create user JSON Object");
        }

    }

    /**
     * Keeps currentActivity in step with the foreground activity and turns activity starts and
     * stops into session starts and ends. It receives callbacks only when its constructor
     * registered it on the Application.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        public Activity currentActivity;

        /**
         * If the application context cannot be cast to Application, the error is logged and this
         * tracker never receives callbacks, so currentActivity changes only through
         * setPhonegapCurrentActivity.
         */
        public ActivityTracker(Context context) {
            if (context == null) {
                return;
            }

            Context appContext = context.getApplicationContext();
            try {
                ((Application) appContext).registerActivityLifecycleCallbacks(this);
            } catch (ClassCastException e) {
                SdkUtils.logError("Failed to get Application from appContext");
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            SdkUtils.flushLog();
        }

        @Override
        public final void onActivityPaused(Activity activity) {

            SdkUtils.flushLog();
            if (currentActivity != activity)
                SdkUtils.flushLog();
            // Cleared on every pause, even when the paused activity is not the one currently
            // stored.
            currentActivity = null;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            currentActivity = activity;
            SdkUtils.flushLog();
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            SdkUtils.flushLog();
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            currentActivity = activity;
            // Each start increments the session count and each stop decrements it. Android starts
            // the next activity before stopping the previous one, so for A then B the count goes
            // 1, then 2, then back to 1, and does not reach zero during the switch.
            startSession(currentActivity);
            // Looks for a push payload in the intent that launched the activity, to report that
            // the campaign was opened.
            trackPushOpen(activity.getIntent(), activity.getApplicationContext());
            SdkUtils.flushLog();
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            SdkUtils.flushLog();
            endSession(activity);
        }
    }

    /**
     * Returns null when the SDK has no in-memory key, or when registration is already in progress.
     * Otherwise it returns the response JSON as a string, or the error message text of a failed
     * fetch.
     */
    public static String addTestDevice(String deviceName, String secretToken) {

        if (!Dorderia.isSDKInitalized()) {
            return null;
        }

        String response = null;
        try {
            response = instance.registerTestDevice(deviceName, secretToken);
        } catch (Exception e) {
            SdkUtils.logError("Error whiles starting app session");
        }
        return response;
    }

    /**
     * Builds a path relative to the endpoint. "lst" defaults to 0, so the first sync with key
     * "abc" requests "/api/v1/sync/abc?lst=0". processSyncResponse later stores a new "lst" from
     * the response.
     */
    private String buildSyncUrl(String secretKey) {
        long lastSyncTime = SdkUtils.getLong(context, "lst", 0L);

        return String.format("/api/v1/sync/%s?lst=%s", secretKey, lastSyncTime);
    }

    /**
     * Needs instance and its context to be set, because the device type is read from them.
     * push_token is added only when isPushRegistered is true and the token is non-null, and each
     * value is URL-encoded as UTF-8.
     */
    public static String buildTestDeviceUrl(String deviceName, String pushToken, String secretToken) throws MktoException {
        String deviceType = DeviceTypeProvider.get(instance.context.getResources().getConfiguration());
        String urlString = null;

        try {
            if (isPushRegistered() && pushToken != null) {
                urlString = String.format("/api/v1/test_device?name=%s&token=%s&device_type=%s&push_token=%s", URLEncoder.encode(deviceName, "UTF-8"),
                        URLEncoder.encode(secretToken, "UTF-8"),
                        URLEncoder.encode(deviceType, "UTF-8"),
                        URLEncoder.encode(pushToken, "UTF-8"));
            } else {
                urlString = String.format("/api/v1/test_device?name=%s&token=%s&device_type=%s", URLEncoder.encode(deviceName, "UTF-8"),
                        URLEncoder.encode(secretToken, "UTF-8"),
                        URLEncoder.encode(deviceType, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            SdkUtils.logError("Unable to encode url");
            throw new MktoException("Error while encodeing url");
        }

        return urlString;
    }

    /**
     * The repeat check compares case-insensitively against the in-memory appSecretKey and
     * munchkinId. After cleanDorderiaAppSecret() blanks the key, the same credentials can
     * initialize again.
     */
    public static boolean canInitialize(Dorderia instance, Context context, String secretKey, String id) {

        if (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(id)) {
            SdkUtils.logError("Invalid appSecretKey or munchkinId, failed to initialize.");
            return false;
        }

        if (secretKey.equalsIgnoreCase(instance.appSecretKey) &&
                id.equalsIgnoreCase(instance.munchkinId)) {
            SdkUtils.logWarning("Already initalized.");
            return false;
        }

        String currentAppVersion = SdkUtils.getAppVersion(context);

        if (SdkUtils.isVersionBlocked(context, currentAppVersion)) {
            SdkUtils.logError("Current version is blocked. Please contact support.");
            return false;
        }

        if (!SdkUtils.hasPermission(context, "android.permission.INTERNET")) {
            SdkUtils.logError("Please add android.permission.INTERNET in manifest file, failed to initialize DorderiaSDK.");
            return false;
        }

        if (TextUtils.isEmpty(currentAppVersion)) {
            SdkUtils.logError("Invalid versionCode, failed to initialize DorderiaSDK.");
            return false;
        }

        return true;
    }

    /**
     * Runs on TaskRunner: it decrements the session count, queues a SessionEndTask and syncs
     * without forcing, all under the manager monitor, and then asks scheduleSync for a config
     * refresh. A failure to submit the task falls through to the error log.
     */
    public static void endSession(final Activity activity) {

        String message = "Dorderia SDK not yet initialized";

        if (activity == null || instance == null || instance.context == null) {
            SdkUtils.logError(message);
            return;
        }

        message = "Error whiles stopping app session";

        try {
            synchronized (instance) {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        SyncManager manager = instance.getSyncManager(activity);

                        synchronized (manager) {
                            manager.sessionCount--;

                            TaskRunner.enqueue(new SessionEndTask(manager));

                            manager.sync(false);
                        }

                        scheduleSync(instance);
                    }
                });
            }

            return;
        } catch (Exception ex) {

        }

        SdkUtils.logError(message);
    }

    /**
     * Persists the whole response, then applies any "config" block and "etag". It parses the
     * "inapp" array on TaskRunner. It returns the "response" sub-object, or null when the response
     * is null or processing throws.
     */
    private JSONObject processSyncResponse(Context context, JSONObject response) {

        synchronized (this) {
            if (response == null) return null;
            try {

                SdkUtils.storeResponse(context, response);

                JSONObject config = response.optJSONObject("config");

                if (config != null) {

                    // Stores the server interval, or the current default of 3600 seconds when
                    // "syncTimeOut" is missing, for isSyncDue to use.
                    SdkUtils.putLong(context, "mkto.syncTimeOut", config.optLong("syncTimeOut", syncTimeOut));

                    boolean secureMode = config.optBoolean("secure_mode");
                    boolean secureModeEnabled = SdkUtils.getBoolean(context, "mkto.smode");

                    // Overwritten whenever a config block arrives. A config without "secure_mode"
                    // reads as false and turns secure mode off.
                    SdkUtils.putBoolean(context, "mkto.smode", secureMode);

                    if (!secureModeEnabled && secureMode) {
                        SdkUtils.logInfo("Enabling a secure communication mode on this device.");
                    }

                    boolean testDeviceEnabled = SdkUtils.getBoolean(context, "mkto.testDevice");

                    boolean testDevice = config.optBoolean("test_device");

                    SdkUtils.putBoolean(context, "mkto.testDevice", testDevice);

                    // Only the change from off to on passes the stored push token to SyncManager;
                    // later responses that keep test mode on do not pass it again.
                    if (!testDeviceEnabled && testDevice) {
                        SdkUtils.logInfo("Enabling test device functionality on the device.");
                        syncManager.setPushToken(getPushToken());
                    }
                }

                if (response.has("etag")) {

                    String etag = response.optString("etag");

                    SdkUtils.putString(this.context, "initETag", etag);
                }

                // When the array is missing or empty, the runnable never runs, so this response
                // neither refreshes the in-app list nor updates the stored "lst".
                final JSONArray inApps = response.optJSONArray("inapp");

                if (inApps != null && inApps.length() != 0) {

                    SdkUtils.logDebug("Received " + inApps.length() + " inApps");

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            for (int index = 0; index < inApps.length(); ++index) {

                                JSONObject raw = inApps.optJSONObject(index);

                                if (raw != null) {
                                    try {

                                        InAppMessage message = new InAppMessage(raw, Dorderia.getContext(Dorderia.this));

                                        boolean isActive = false;

                                        // expiresAt is taken as seconds since the epoch and scaled
                                        // to milliseconds, so "90" means 90 seconds after the
                                        // epoch. A missing expiry leaves the message inactive, and
                                        // it is skipped.
                                        if (message.expiresAt != null && !TextUtils.isEmpty(message.expiresAt)) {
                                            Date expiryDate = new Date(Long.parseLong(message.expiresAt) * 1000);

                                            if ((new Date()).before(expiryDate)) {
                                                isActive = true;
                                            }
                                        }

                                        // Layers are applied in a fixed order: background, image,
                                        // primary button, secondary button. A missing or null
                                        // layer is skipped, and prepare runs after all of them. A
                                        // parse failure affects only this message, and the loop
                                        // goes on.
                                        if (isActive && message.type != InAppMessage.MessageType.NO_LAYOUT) {

                                            String payload = message.payload;

                                            JSONObject object = new JSONObject(payload);

                                            JSONObject layers = object.getJSONObject("layout");

                                            if (!layers.isNull("background")) {
                                                message.applyLayer(layers.getJSONObject("background"));
                                            }

                                            if (!layers.isNull("image")) {
                                                message.applyLayer(layers.getJSONObject("image"));
                                            }

                                            if (!layers.isNull("primary_button")) {
                                                message.applyLayer(layers.getJSONObject("primary_button"));
                                            }

                                            if (!layers.isNull("secondary_button")) {
                                                message.applyLayer(layers.getJSONObject("secondary_button"));
                                            }

                                            message.prepare();
                                        }
                                    } catch (JSONException e) {
                                        SdkUtils.logError("Failed to parse the response." + e.getMessage() + e.getLocalizedMessage());
                                    } catch (ParseException e) {
                                        SdkUtils.logError("Failed to parse the response." + e.getMessage() + e.getLocalizedMessage());
                                    } catch (UnsupportedEncodingException e) {
                                        SdkUtils.logError("UnsupportedEncodingException" + e.getMessage() + e.getLocalizedMessage());
                                    } catch (IOException e) {
                                        SdkUtils.logError("IOException" + e.getMessage() + e.getLocalizedMessage());
                                    } catch (MktoException e) {
                                        SdkUtils.logError(e.getMessage());
                                    } catch (Exception e) {
                                        SdkUtils.logError("Failed to parse the response." + e.getMessage() + e.getLocalizedMessage());
                                    }
                                }
                            }

                            // Runs after every entry has been tried, including ones that failed,
                            // so the in-memory map matches whatever InAppStore holds at that
                            // point.
                            Dorderia.updateInAppList(Dorderia.getContext(Dorderia.this));

                            if (response.has("lst")) {
                                SdkUtils.putLong(Dorderia.getContext(Dorderia.this), "lst", response.optLong("lst", 0L));
                            }

                        }
                    };

                    // The monitor on this object is already held from 849; Java monitors are
                    // reentrant, so taking it again does not block.
                    synchronized (this) {
                        TaskRunner.runNow(runnable);
                    }
                }

                return response.optJSONObject("response");
            } catch (Exception ex) {
                SdkUtils.logError("Failed to parse the response.");
            }
        }
        return null;
    }

    /**
     * Stamps the sync time with nanoTime, under the instance monitor, for isSyncDue to compare
     * against.
     */
    public static void recordSyncTime(Dorderia instance) {
        synchronized (instance) {
            if (instance.context != null)
                SdkUtils.putLong(instance.context, "mkto.lastSync", System.nanoTime());
        }
    }

    /**
     * Returns at once when a sync is already flagged as running. Otherwise the scheduled task sets
     * the flag, and fetches only when a sync is due and the SDK holds a key. The URL uses the
     * persisted "mkto.secretkey" rather than the in-memory key. The flag is cleared on every exit
     * path.
     */
    public static void scheduleSync(final Dorderia instance) {

        if (instance.syncing) {
            return;
        }

        synchronized (instance) {
            TaskRunner.schedule(new Runnable() {
                @Override
                public void run() {
                    setSyncing(instance, true);

                    if (canSync(instance) && isSDKInitalized()) {
                        // The time is recorded before the fetch, so a failed fetch still waits a
                        // full interval before the next try.
                        recordSyncTime(instance);
                        try {
                            SdkUtils.flushLog();
                            JSONObject response = ConfigFetcher.fetchConfig(buildSyncUrlFor(instance, SdkUtils.getString(getContext(instance), "mkto.secretkey")),
                                    getContext(instance));

                            processSyncResponseFor(instance, getContext(instance), response);

                            refreshInAppMessagesFor(instance, getContext(instance));

                        } catch (MktoException e) {
                            // Only MktoException is caught here. Any other exception propagates
                            // after the finally block has reset the flag.
                            SdkUtils.logError("Failed to update configuration " + e.getMessage());
                        } finally {
                            SdkUtils.flushLog();
                            setSyncing(instance, false);
                        }
                    } else {
                        setSyncing(instance, false);
                    }
                }
            });
        }
    }

    /**
     * Returns the mode it was given, which lets the call be used as an expression.
     */
    public static boolean setSyncing(Dorderia instance, boolean mode) {
        instance.syncing = mode;
        return mode;
    }

    public static boolean canSync(Dorderia instance) {
        return instance.isSyncDue();
    }

    /**
     * A sync is due when a forced sync is flagged, when no time has been recorded, or when the
     * elapsed seconds exceed the stored interval. With an interval of 3600, an elapsed time of
     * 3601 seconds is due, and exactly 3600 is not.
     */
    private boolean isSyncDue() {

        synchronized (this) {
            if (SdkUtils.isForceSync(context)) {
                return true;
            }

            long lastSync = SdkUtils.getLong(context, "mkto.lastSync", 0L);

            if (lastSync == 0)
                return true;

            // System.nanoTime() is only meaningful within one process, because its origin is
            // arbitrary. A value that was stored by an earlier process can make diff negative or
            // very large. A negative diff, e.g. after a reboot restarted the clock, counts as due.
            final long diff = System.nanoTime() - lastSync;
            // The conversion truncates, so 3600.9 seconds counts as 3600 and is not yet past a
            // 3600-second interval.
            long elapsedSeconds = TimeUnit.SECONDS.convert(diff, TimeUnit.NANOSECONDS);


            long timeInterval = SdkUtils.getLong(context, "mkto.syncTimeOut", syncTimeOut);

            if (diff < 0 || elapsedSeconds > timeInterval) {
                return true;
            }

            return false;
        }
    }

    /**
     * Runs on TaskRunner: it increments the session count and syncs when the manager's shouldSync
     * says so, under the manager monitor, then asks scheduleSync for a config refresh. Submission
     * failures fall through to the error log.
     */
    public static void startSession(final Activity activity) {

        if (!(activity != null && instance != null && instance.context != null)) {
            SdkUtils.logError("Invalid activity or Dorderia is not initialized yet");
            return;
        }

        String message = "Error whiles starting app session";

        try {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {

                    SyncManager manager = instance.getSyncManager(activity);

                    synchronized (manager) {
                        manager.sessionCount++;
                        manager.sync(manager.shouldSync());
                    }

                    scheduleSync(instance);
                }
            });
            return;
        } catch (Exception ex) {

        }

        SdkUtils.logError(message);
    }

    /**
     * Reads the "vs" extra placed by a Dorderia push. A missing "cid" gives 0, which is still
     * passed to trackCampaignOpen.
     */
    public static void trackPushOpen(Intent intent, Context context) {

        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null && bundle.containsKey("vs")) {
                try {
                    // The "vs" extra is the same JSON string that showPushNotification reads from
                    // the data message.
                    JSONObject pushPayload = new JSONObject(bundle.getString("vs"));

                    SyncManager manager = SyncManager.get(context);

                    long campaignId = pushPayload.optLong("cid");

                    manager.trackCampaignOpen(campaignId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null before the SDK has a context. It returns an empty or missing value when no
     * token is stored or the token was removed by uninitializeDorderiaPush.
     */
    public static String getPushToken() {
        if (instance != null && instance.context != null) {
            return SdkUtils.getString(instance.context, "mkto.push_token");
        }
        return null;
    }

    /**
     * A registration already in progress returns null at once. Otherwise it fetches the
     * test-device URL, runs the response through processSyncResponse and then sets
     * "mkto.testDevice" to true, whatever the config said. On MktoException it returns the error
     * message, so callers get a string either way.
     */
    private String registerTestDevice(String deviceName, String secretToken) {

        if (testDeviceInProgress) {
            return null;
        }

        synchronized (this) {
            try {
                testDeviceInProgress = true;

                String testDeviceUrl = buildTestDeviceUrl(deviceName, getPushToken(), secretToken);

                SdkUtils.flushLog();

                JSONObject testDeviceResponse = ConfigFetcher.fetchConfig(testDeviceUrl, context);

                processSyncResponse(context, testDeviceResponse);

                SdkUtils.putString(context, "mkto.devicename", deviceName);
                SdkUtils.putBoolean(context, "mkto.testDevice", true);

                return testDeviceResponse.toString();
            } catch (MktoException e) {
                String error = e.getMessage();
                SdkUtils.logError("Failed to update configuration " + e.getMessage());
                return error;
            } finally {
                SdkUtils.flushLog();
                testDeviceInProgress = false;
            }
        }
    }

    /**
     * Empties the previous map first, so code still holding the old reference sees no messages. It
     * then replaces the field with a copy of what InAppStore loads.
     */
    private void refreshInAppMessages(Context context) {
        if (this.getTriggerableInAppMessages() != null) {
            if (!this.getTriggerableInAppMessages().isEmpty()) {
                this.getTriggerableInAppMessages().clear();
            }
        }

        InAppStore store = InAppStore.get(context);

        this.setTriggerableInAppMessages(store.loadTriggerable());
    }

    /**
     * These static wrappers forward to instance members and fields, so that static methods such as
     * scheduleSync can reach private state through a given instance.
     */
    public static void refreshInAppMessagesFor(Dorderia instance, Context context) {
        instance.refreshInAppMessages(context);
    }

    public static JSONObject processSyncResponseFor(Dorderia instance, Context context, JSONObject response) {
        return instance.processSyncResponse(context, response);
    }

    public static Context getContext(Dorderia instance) {
        return instance.context;
    }

    public static String buildSyncUrlFor(Dorderia instance, String secretKey) {
        return instance.buildSyncUrl(secretKey);
    }

    public static String setMunchkinId(Dorderia instance, String munchkinId) {
        instance.munchkinId = munchkinId;
        return munchkinId;
    }

    public static String getMunchkinId(Dorderia instance) {
        return instance.munchkinId;
    }

    public static SyncManager getSyncManagerFor(Dorderia instance, Context context) {
        return instance.getSyncManager(context);
    }
}

/*
 * Implements five callback interfaces in one class, each method casting the receiver and argument
 * fields to the types it needs. These are an activity-result handler that turns an image result
 * into a Bitmap, an Rx function whose branch depends on id, a critical section that records
 * dropped log events, an in-app message display hook, and a rate-limit predicate. Only apply reads
 * id; the other methods ignore it. An instance therefore works only as the callback its receiver
 * and argument were built for, and a mismatch surfaces as a ClassCastException when the method
 * runs.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.DebugLogger;
import androidx.core.view.inputmethod.SharedCallback;
import androidx.room.IndexedConsumer;
import androidx.room.IndexedPredicate;

import com.adyen.checkout.dropin.ui.paymentmethods.IndexedFunction;
import com.norsazo.ar.views.fragments.ThrowableConsumer;
import com.norsazo.ar.views.fragments.FragmentEventConsumer;
import com.norsazo.ar.views.fragments.UiUpdateConsumer;
import com.norsazo.datamigrators.MarketDataProcessor;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.persistance.repository.MyIdeaNameRepository;
import com.norsazo.utils.ImageUtils;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.RateLimitCounter;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.google.protobuf.GeneratedMessageLite;

import io.grpc.InfoLogger;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Serves several callbacks; id selects the branch taken in apply
public final class CallbackDispatcher implements Function, ActivityResultCallback, SynchronizationGuard.CriticalSection, FirebaseInAppMessagingDisplay, Predicate {
    /**
     * Read only by apply: 1 and 2 delegate to the named handlers, and any other value takes the
     * campaign-fetch branch.
     */
    public final int id;
    /**
     * Receiver and argument are untyped and cast on every call, so their real types depend on
     * which callback the instance serves.
     */
    public final Object receiver;
    public final Object argument;

    public CallbackDispatcher(int id, Object receiver, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        Activity activity = (Activity) this.receiver;
        ImageUtils.ImageResultCallback imageResultCallback = (ImageUtils.ImageResultCallback) this.argument;
        // Any result code other than Activity.RESULT_OK is ignored and the callback is not
        // called.
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        try {
            // A result without an Intent is ignored silently, and the callback is not called.
            if (result.getData() != null) {
                ContentResolver contentResolver = activity.getContentResolver();
                // A data URI in the Intent is decoded through ImageDecoder; without one, the
                // Bitmap is read from the "data" extra instead.
                Bitmap bitmap = result.getData().getData() == null ? (Bitmap) result.getData().getExtras().get("data")
                        : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, result.getData().getData()));
                imageResultCallback.onImageResult(bitmap);
            }
        } catch (Exception e) {
            // Any failure while reading or decoding, or thrown by the callback itself, is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public final Object apply(Object value) {
        // Branches on id, not on the incoming value; value is cast to Boolean for 1, to List for 2
        // and to CampaignImpressionList otherwise.
        switch (this.id) {
            case 1:
                return MarketDataProcessor.onLoadResult((MarketDataProcessor) this.receiver, (MarketDataProcessor.MarketDataLoadListener) this.argument, (Boolean) value);
            case 2:
                return MyIdeaNameRepository.onIdeaNamesLoaded((MyIdeaNameRepository) this.receiver, (MyIdeaName) this.argument, (List) value);
            default: {
                InAppMessageStreamManager streamManager = (InAppMessageStreamManager) this.receiver;
                Maybe installationIdMaybe = (Maybe) this.argument;
                CampaignImpressionList impressionList = (CampaignImpressionList) value;
                Maybe result;
                if (!streamManager.dataCollectionHelper.isAutomaticDataCollectionEnabled()) {
                    InfoLogger.logi("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    // Answer with an already expired response
                    GeneratedMessageLite.Builder builder = FetchEligibleCampaignsResponse.newBuilder();
                    // copyOnWrite gives the builder its own instance before the field is set
                    // directly on builder.instance.
                    builder.copyOnWrite();
                    FetchEligibleCampaignsResponse.setExpirationEpochTimestampMillis((FetchEligibleCampaignsResponse) builder.instance, 1L);
                    result = Maybe.just((FetchEligibleCampaignsResponse) builder.build());
                } else {
                    // The installation id passes through IndexedPredicate(9); if kept,
                    // IndexedFunction(7) maps it, together with the manager and impression list,
                    // to a response.
                    Maybe filtered = installationIdMaybe.filter(new IndexedPredicate(9));
                    Maybe fetched = filtered.map(new IndexedFunction(7, streamManager, impressionList));
                    GeneratedMessageLite.Builder expiredBuilder = FetchEligibleCampaignsResponse.newBuilder();
                    expiredBuilder.copyOnWrite();
                    FetchEligibleCampaignsResponse.setExpirationEpochTimestampMillis((FetchEligibleCampaignsResponse) expiredBuilder.instance, 1L);
                    Maybe expiredResponse = Maybe.just((FetchEligibleCampaignsResponse) expiredBuilder.build());
                    // If the filter drops the id, the same expired response as the disabled branch
                    // is emitted instead, so the four doOnSuccess consumers below still run, in
                    // order, on a response.
                    Maybe withFallback = fetched.switchIfEmpty(expiredResponse);
                    Maybe withFirstConsumer = withFallback.doOnSuccess(new IndexedConsumer(7));
                    Maybe withSecondConsumer = withFirstConsumer.doOnSuccess(new SharedCallback(streamManager, 13));
                    Maybe withThirdConsumer = withSecondConsumer.doOnSuccess(new FragmentEventConsumer(streamManager.analyticsEventsManager, 8));
                    Maybe withFourthConsumer = withThirdConsumer.doOnSuccess(new UiUpdateConsumer(streamManager.testDeviceHelper, 13));
                    // doOnError runs its consumer before onErrorResumeNext turns the error into an
                    // empty Maybe. Subscribers therefore see a response or plain completion, never
                    // an error, and a consumer above that throws is handled the same way.
                    result = withFourthConsumer.doOnError(new ThrowableConsumer(10)).onErrorResumeNext(Maybe.empty());
                }
                return result;
            }
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.receiver;
        Map map = (Map) this.argument;
        // Each entry's String key and Integer count are recorded with reason INVALID_PAYLOD. An
        // empty map records nothing, and null is returned because the critical section yields no
        // result.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay display = (com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) this.receiver;
        Activity activity = (Activity) this.argument;
        // Only one message is shown at a time: while display.inAppMessage is set, a new message is
        // logged and dropped, not queued. The message and callbacks are stored before
        // showActiveFiam is called.
        if (display.inAppMessage == null) {
            display.inAppMessage = inAppMessage;
            display.callbacks = callbacks;
            display.showActiveFiam(activity);
        } else {
            DebugLogger.logd("Active FIAM exists. Skipping trigger");
        }
    }

    @Override
    public final boolean test(Object value) {
        RateLimiterClient rateLimiterClient = (RateLimiterClient) this.receiver;
        RateLimit rateLimit = (RateLimit) this.argument;
        RateLimitCounter counter = (RateLimitCounter) value;
        // True when the counter's window is older than the time-to-live, or when the count is
        // still under the limit; both comparisons are strict. Example: TTL 60000, window started
        // at 1000, now 70000 gives 69000 > 60000, so true whatever the count. At now 30000 with
        // value 3 and limit 3, both checks fail and the result is false.
        return rateLimiterClient.clock.now() - counter.getStartTimeEpoch() > rateLimit.timeToLiveMillis() || counter.getValue() < rateLimit.limit();
    }
}

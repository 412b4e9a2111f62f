// Stand-in for the feedback form SDK's entry point: it keeps the forms asked for and the events
// sent; it shows no form, as no feedback campaign runs here.
package com.lorrovia.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Lorrovia {
    public final List<String> preloadedFormIds = new ArrayList<>();
    public final List<String> sentEvents = new ArrayList<>();

    public void preloadFeedbackForms(List<String> formIds) {
        preloadedFormIds.addAll(formIds);
    }

    public void sendEvent(String event) {
        sentEvents.add(event);
    }
}

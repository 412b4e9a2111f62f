// Stand-in for the crash reporting SDK's analytics connector (internal class), with only the
// members this app's code uses.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.b_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public com.google.firebase.crashlytics.internal.analytics.a_2 b;
    // Current breadcrumb receiver.
    public b_2 c;
    // Breadcrumbs kept for a later receiver.
    public List<com.google.firebase.crashlytics.internal.breadcrumbs.a_2> d = new ArrayList<>();
}

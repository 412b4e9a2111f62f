// Stand-in for the crash reporting SDK's deferred breadcrumb receiver (internal class), with only
// the members this app's code uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface c_2 extends b_2 {
}

// Stand-in for the crash reporting SDK's breadcrumb receiver (internal class), with only the
// members this app's code uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface b_2 {

    void b(a_2 breadcrumb);
}

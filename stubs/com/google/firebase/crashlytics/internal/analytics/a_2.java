// Stand-in for the crash reporting SDK's analytics event receiver (internal class), with only the
// members this app's code uses.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface a_2 {

    void f(Bundle bundle);
}

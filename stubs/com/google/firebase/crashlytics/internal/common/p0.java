// Stand-in for the crash reporting SDK's executors holder (internal class), with only the members
// this app's code uses.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;

public class p0 {
    public static ExecutorService a;
}

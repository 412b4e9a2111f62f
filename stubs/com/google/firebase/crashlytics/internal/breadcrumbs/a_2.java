// Stand-in for the crash reporting SDK's breadcrumb (internal class), with only the members this
// app's code uses.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class a_2 {
}

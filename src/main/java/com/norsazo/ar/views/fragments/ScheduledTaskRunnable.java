/*
 * Carries a target and two arguments that serve two unrelated callbacks. execute runs as a
 * SynchronizationGuard critical section on datatransport objects: it calls scheduler.d.G0 with the
 * context and event, then scheduler.a.a with the context and 1, and returns null. invoke passes
 * the two arguments as Strings to CameraFragment.onNetworkAvailable, so the target must be a
 * CameraFragment there.
 */
package com.norsazo.ar.views.fragments;

import com.norsazo.utils.NetworkUtils;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ScheduledTaskRunnable implements NetworkUtils.Callback, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public ScheduledTaskRunnable(Object target, Object firstArg, Object secondArg) {
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.b_2 scheduler = (com.google.android.datatransport.runtime.scheduling.b_2) this.target;
        com.google.android.datatransport.runtime.s context = (com.google.android.datatransport.runtime.s) this.firstArg;
        com.google.android.datatransport.runtime.n event = (com.google.android.datatransport.runtime.n) this.secondArg;
        // G0 is called before a.a, and both calls happen inside the same critical section.
        scheduler.d.G0(context, event);
        scheduler.a.a(context, 1);
        return null;
    }

    @Override
    public final void invoke() {
        CameraFragment.onNetworkAvailable((CameraFragment) this.target, (String) this.firstArg, (String) this.secondArg);
    }
}

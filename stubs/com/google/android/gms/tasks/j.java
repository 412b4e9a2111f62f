// Stand-in for the tasks library's task (internal name), with only the members this app's code
// uses.
package com.google.android.gms.tasks;

public interface j {

    // Whether the task succeeded.
    boolean p();

    // The result.
    Object l();

    // The failure, or null.
    Exception k();
}

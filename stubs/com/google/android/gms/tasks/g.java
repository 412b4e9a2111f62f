// Stand-in for the tasks library's success listener (internal name), with only the members this
// app's code uses.
package com.google.android.gms.tasks;

public interface g {

    void a(Object result);
}

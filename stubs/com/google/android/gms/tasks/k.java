// Stand-in for the tasks library's completion source (internal name), with only the members this
// app's code uses.
package com.google.android.gms.tasks;

public interface k {

    void a(Exception exception);

    void c(Exception exception);

    void d(Object result);
}

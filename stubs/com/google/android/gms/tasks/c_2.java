// Stand-in for the tasks library's continuation (internal name), with only the members this app's
// code uses.
package com.google.android.gms.tasks;

public interface c_2 {

    Object then(j task);
}

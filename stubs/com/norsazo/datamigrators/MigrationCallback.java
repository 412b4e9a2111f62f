// Stand-in for an in-app messaging SDK step (the campaign handler's empty-result action), under
// the name the code gives it.
package com.norsazo.datamigrators;

import io.reactivex.functions.Action;

public final class MigrationCallback implements Action {
    public final int kind;

    public MigrationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

package shared.app.common.util.ui.tasks.runnables;

/**
 * A camera screen's step run shortly after its eye animation ends. The camera screen has no
 * follow-up step, so this runs nothing.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Runs nothing. target and kind are kept but never read.
     */
    @Override
    public void run() {
    }
}

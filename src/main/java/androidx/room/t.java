package androidx.room;

import com.norsazo.framework.base.CarouselMessageFragment;

/** Work posted after a window resize (kind 1: lays the carousel's pager out again at the new size). */
public final class t implements Runnable {
    public final Object target;
    public final int kind;

    public t(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CarouselMessageFragment) target).viewPager.requestLayout();
    }
}

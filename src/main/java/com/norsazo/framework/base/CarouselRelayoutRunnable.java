package com.norsazo.framework.base;

/** Work posted after a window resize (kind 1: lays the carousel's pager out again at the new size). */
public final class CarouselRelayoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CarouselRelayoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a CarouselMessageFragment whose viewPager is set. requestLayout must run on
     * the main thread.
     */
    @Override
    public void run() {
        ((CarouselMessageFragment) target).viewPager.requestLayout();
    }
}

/*
 * Rx consumer that gives a received list to its target ColourOfYearFragment as the trend colours
 * and then has the fragment set up its views.
 */
package common.support.runtime.helpers.internal.callbacks;

import io.reactivex.functions.Consumer;

/**
 * Kind 4: hands the colour of the year's trend colours to its screen.
 */
public final class BoundConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public BoundConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object colours) {
        // A target of any other type, or a value that is not a List, throws ClassCastException.
        com.norsazo.views.fragments.colours.ColourOfYearFragment fragment =
                (com.norsazo.views.fragments.colours.ColourOfYearFragment) target;
        fragment.trendColours = (java.util.List) colours;
        fragment.setUpViews();
    }
}

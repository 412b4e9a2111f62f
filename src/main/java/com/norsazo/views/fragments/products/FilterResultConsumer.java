/*
 * Consumes filter data for a product filter host, and does one of two jobs depending on the action
 * code given at construction. With action 0 it fills the filter view with the received filters,
 * restores the view model's selected filters, and requests products for them, adding the
 * subscription to the host's disposables. With any other action it shows the received list as
 * "sheen" options.
 */
package com.norsazo.views.fragments.products;

import com.norsazo.ar.views.fragments.ThrowableConsumer;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class FilterResultConsumer implements io.reactivex.functions.Consumer {

    public final int action;
    public final ProductFilterHost host;

    public FilterResultConsumer(ProductFilterHost filterHost, int action) {
        this.action = action;
        this.host = filterHost;
    }

    @Override
    public void accept(Object o) {
        // Only 0 is treated specially; every other code takes the default branch.
        switch (action) {
            case 0: {
                List filters = (List) o;
                host.filterView.initialize(filters);
                // Selections are restored only after initialize, so the view already holds the
                // options they refer to.
                host.filterView.setAllSelectedFilters(host.viewModel.selectedFilters);
                Maybe source =
                        host.viewModel.getProductsForFilters(host.viewModel.selectedFilters);
                androidx.core.view.inputmethod.SharedCallback onSuccess = new androidx.core.view.inputmethod.SharedCallback(host, 9);
                Maybe withSuccess = source.doOnSuccess(onSuccess);
                ThrowableConsumer onError = new ThrowableConsumer(8);
                Disposable disposable = withSuccess.doOnError(onError).subscribe();
                host.disposables.add(disposable);
                break;
            }
            default:
                // The emitted value must be a List here, or the cast throws ClassCastException.
                host.showFilterOptions("sheen", (List) o);
                break;
        }
    }
}

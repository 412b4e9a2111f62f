// Stand-in for a stream mapping of the payment SDK (internal class), with only the members this
// app's code uses.
package com.adyen.checkout.dropin.ui.paymentmethods;

import io.reactivex.functions.Function;

public class IndexedFunction implements Function<Object, Object> {

    public IndexedFunction(int kind, Object target, Object argument) {
    }

    // Passes the value on unchanged.
    @Override
    public Object apply(Object value) {
        return value;
    }
}

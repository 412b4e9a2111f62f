package com.norsazo.adapters;

import io.reactivex.subjects.PublishSubject;

/**
 * The list of search suggestions; a tapped suggestion is published on {@code subject}.
 */
public class SearchAdapter {
    /**
     * A PublishSubject sends only to current subscribers, so a tap published before anyone
     * subscribes is lost.
     */
    public final PublishSubject<String> subject = PublishSubject.create();

    /** One suggestion's row. */
    public static class SearchViewHolder {
        public final SearchAdapter outer;

        /**
         * The row keeps its adapter so a tap can be published on that adapter's subject.
         */
        public SearchViewHolder(SearchAdapter outer) {
            this.outer = outer;
        }
    }
}

package com.norsazo.views.collections;

import com.norsazo.entity.colors.Collection;

/**
 * Told which colour collection the user picked.
 */
public interface OnCollectionSelectedListener {
    /**
     * Receives the collection the user picked. What happens next is up to the implementer.
     */
    void onCollectionSelected(Collection collection);
}

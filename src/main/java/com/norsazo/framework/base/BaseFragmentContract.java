package com.norsazo.framework.base;

/**
 * A fragment screen of the app; it declares nothing more here.
 */
public interface BaseFragmentContract {
}

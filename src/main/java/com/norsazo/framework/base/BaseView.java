package com.norsazo.framework.base;

/**
 * A screen that shows the results its presenter hands it; it declares nothing more here.
 */
public interface BaseView {
}

package com.norsazo.ar.views.recyclerutil;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a horizontal list so that one item comes to rest in the middle.
 */
public class CustomLinearSnapHelper extends LinearSnapHelper {
}

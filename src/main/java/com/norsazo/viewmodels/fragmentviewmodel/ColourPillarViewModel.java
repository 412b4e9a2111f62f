/*
 * Holds the colour wall's loaded colours as LiveData, which has no value until a list is set or
 * posted.
 */
package com.norsazo.viewmodels.fragmentviewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsazo.entity.colors.Color;

import java.util.List;

/**
 * The colour wall screen's colours, once loaded.
 */
public class ColourPillarViewModel extends ViewModel {
    public final MutableLiveData<List<Color>> colours = new MutableLiveData<>();
}

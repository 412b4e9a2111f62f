package com.norsazo.nixcolorscanner.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norsazo.persistance.repository.ColorRepository;

/**
 * The colour sensor's view model: the colours a scan is matched against.
 */
public class ScanViewModel extends AndroidViewModel {
    public final ColorRepository colorsRepository;

    public ScanViewModel(@NonNull Application application) {
        super(application);
        // Each call makes a new repository over the shared database. This one is kept for the view
        // model's life.
        colorsRepository = ColorRepository.getInstance(application);
    }
}

package com.norsazo.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norsazo.persistance.repository.ColorRepository;

/**
 * The colour wall screen's view model: the colours it reads its pillars from.
 */
public class ColourWallViewModel extends AndroidViewModel {
    public final ColorRepository colorRepository;

    public ColourWallViewModel(@NonNull Application application) {
        super(application);
        // The repository comes from getInstance, as in the other view models here, rather than
        // being built for this screen.
        colorRepository = ColorRepository.getInstance(application);
    }
}

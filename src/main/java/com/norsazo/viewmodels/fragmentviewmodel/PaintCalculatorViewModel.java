package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norsazo.entity.colors.Color;
import com.norsazo.persistance.repository.ColorRepository;

import io.reactivex.Observable;

/**
 * The paint estimate's colour lookups.
 */
public class PaintCalculatorViewModel extends AndroidViewModel {
    public PaintCalculatorViewModel(@NonNull Application application) {
        super(application);
    }

    /** The colour with uid {@code uid}; nothing when the app has no such colour. */
    public Observable<Color> getColorByUid(String uid) {
        // The repository is looked up on each call, not kept. No scheduler is set, so the caller
        // picks the threads.
        return ColorRepository.getInstance(getApplication()).getColorByUid(uid);
    }
}

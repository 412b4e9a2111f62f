package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.norsazo.persistance.repository.MyIdeaColorsRepository;
import com.norsazo.persistance.repository.MyIdeaNameRepository;
import com.norsazo.utils.FragmentUtils;
import com.norsazo.utils.PreferenceHolder;

/**
 * The idea screen's data: the idea with its items, and its space on the idea server.
 */
public class IdeaDetailViewModel extends AndroidViewModel {
    public final MyIdeaNameRepository ideaRepository;
    public final MyIdeaColorsRepository colorRepository;
    public final FragmentUtils spaceUtils;

    /**
     * Taking the SavedStateHandle makes the default factory pass the screen's own Application; without it
     * the factory's app-wide instance passes the first Application it saw.
     */
    public IdeaDetailViewModel(Application application, SavedStateHandle state) {
        super(application);
        ideaRepository = MyIdeaNameRepository.getInstance(application);
        colorRepository = MyIdeaColorsRepository.getInstance(application);
        spaceUtils = FragmentUtils.getInstance(application);
        // The screen reads attribution settings through PreferenceHolder when an item is opened.
        PreferenceHolder.init(application);
    }
}

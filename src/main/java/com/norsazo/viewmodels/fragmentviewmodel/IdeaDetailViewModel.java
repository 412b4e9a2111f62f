package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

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
    /**
     * Reaches the idea's space on the idea server; the two repositories hold the idea and its
     * items.
     */
    public final FragmentUtils spaceUtils;

    public IdeaDetailViewModel(Application application) {
        super(application);
        // Both repositories come from getInstance, as in IdeasViewModel, rather than being built
        // here.
        ideaRepository = MyIdeaNameRepository.getInstance(application);
        colorRepository = MyIdeaColorsRepository.getInstance(application);
        spaceUtils = FragmentUtils.getInstance(application);
        // The screen reads attribution settings through PreferenceHolder when an item is opened.
        PreferenceHolder.init(application);
    }
}

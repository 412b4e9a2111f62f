/*
 * Gives the ideas list access to the shared idea and idea-colour repositories, and saves idea
 * names off the main thread.
 */
package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.persistance.repository.MyIdeaColorsRepository;
import com.norsazo.persistance.repository.MyIdeaNameRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The ideas list's data.
 */
public class IdeasViewModel extends AndroidViewModel {
    public final MyIdeaNameRepository repository;
    public final MyIdeaColorsRepository colorRepository;

    public IdeasViewModel(Application application) {
        super(application);
        repository = MyIdeaNameRepository.getInstance(application);
        colorRepository = MyIdeaColorsRepository.getInstance(application);
    }

    public Observable<MyIdeaName> saveIdeaName(MyIdeaName idea) {
        // The save runs on the IO scheduler and delivers on the main thread, so a subscriber can
        // update views directly. Nothing is saved until someone subscribes.
        return repository.saveIdeaName(idea).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

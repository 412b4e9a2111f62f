package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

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

    /**
     * Taking the SavedStateHandle makes the default factory pass the screen's own Application; without it
     * the factory's app-wide instance passes the first Application it saw.
     */
    public IdeasViewModel(Application application, SavedStateHandle state) {
        super(application);
        repository = MyIdeaNameRepository.getInstance(application);
        colorRepository = MyIdeaColorsRepository.getInstance(application);
    }

    public Observable<MyIdeaName> saveIdeaName(MyIdeaName idea) {
        return repository.saveIdeaName(idea).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

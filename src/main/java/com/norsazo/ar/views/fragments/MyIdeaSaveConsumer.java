/*
 * Handles the result of two idea-name steps, and the constructor used fixes the branch: the
 * CameraFragment constructor sets index 0 and the MyIdeasListFragment constructor sets index 1.
 * Index 0 forwards the emitted Integer count, with the stored colours and name, to CameraFragment.
 * Index 1 reads the emitted Boolean. True reopens the name dialog with an error text and the name
 * prefilled. False builds a MyIdeaName and subscribes to saving it through the fragment's view
 * model.
 */
package com.norsazo.ar.views.fragments;

import android.view.View;

import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.fragments.myideas.MyIdeasListFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class MyIdeaSaveConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final BaseFragment fragment;
    /**
     * This field holds the colour List for index 0 and the description String for index 1, and
     * each branch casts it to its own type.
     */
    public final Object extra;
    public final String ideaName;

    public MyIdeaSaveConsumer(CameraFragment cameraFragment, List colours, String ideaName) {
        this.index = 0;
        this.fragment = cameraFragment;
        this.extra = colours;
        this.ideaName = ideaName;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 0:
                // The value is the Integer count result; the name and the list pass through
                // unchanged.
                CameraFragment.onCountLoaded((CameraFragment) this.fragment, (List) this.extra, this.ideaName, (Integer) value);
                return;
            default:
                MyIdeasListFragment myIdeasListFragment = (MyIdeasListFragment) this.fragment;
                String description = (String) this.extra;
                // The error text is built as the localized exists string, then the quoted name,
                // then the edit-name string. For example, the name Kitchen gives the exists text +
                // 'Kitchen'. + the edit-name text.
                if (((Boolean) value).booleanValue()) {
                    myIdeasListFragment.openNameDialog();
                    MyIdeasListFragment.expandView(myIdeasListFragment.nameDialogContainer);
                    myIdeasListFragment.errorMessageView.setVisibility(View.VISIBLE);
                    myIdeasListFragment.errorMessageView.setText(LocalizedStrings.get(myIdeasListFragment.getActivity(), "workspace_idea_exists") + "'" + this.ideaName + "'. " + LocalizedStrings.get(myIdeasListFragment.getActivity(), "workspace_idea_editName"));
                    myIdeasListFragment.ideaNameInput.setText(this.ideaName);
                    myIdeasListFragment.continueButton.setText(LocalizedStrings.get(myIdeasListFragment.getActivity(), "workspace_projects_new_continue"));
                } else {
                    MyIdeaName myIdeaName = new MyIdeaName();
                    myIdeaName.setIdeaName(this.ideaName);
                    // The timestamp is taken when the Boolean arrives, not when this consumer was
                    // built.
                    myIdeaName.setTimeStamp(io.grpc.w.k());
                    // A null description leaves the field unset instead of passing null to the
                    // setter.
                    if (description != null) {
                        myIdeaName.setIdeaDesc(description);
                    }
                    Observable<MyIdeaName> saveObservable = myIdeasListFragment.viewModel.saveIdeaName(myIdeaName);
                    androidx.core.view.inputmethod.SharedCallback onSaved = new androidx.core.view.inputmethod.SharedCallback(myIdeasListFragment, 6);
                    // doOnNext runs onSaved, a SharedCallback with index 6, for each item the save
                    // emits. The Disposable returned by subscribe is added to the fragment's
                    // disposables.
                    Disposable disposable = saveObservable.doOnNext(onSaved).subscribe();
                    myIdeasListFragment.disposables.add(disposable);
                }
                return;
        }
    }

    /**
     * The parameter order is name, then description, unlike the field order of the other
     * constructor.
     */
    public MyIdeaSaveConsumer(MyIdeasListFragment myIdeasListFragment, String ideaName, String description) {
        this.index = 1;
        this.fragment = myIdeasListFragment;
        this.ideaName = ideaName;
        this.extra = description;
    }
}

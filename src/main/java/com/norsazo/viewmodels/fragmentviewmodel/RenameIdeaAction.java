package com.norsazo.viewmodels.fragmentviewmodel;

import com.norsazo.entity.myidea.MyIdeaName;

import java.util.concurrent.Callable;

/**
 * Stores an idea's new name and description; gives the rows changed.
 */
public final class RenameIdeaAction implements Callable<Integer> {
    private final IdeaDetailViewModel viewModel;
    private final MyIdeaName idea;

    /** {@code kind} is the case of this action; the idea screen, its only user, passes 1. */
    public RenameIdeaAction(IdeaDetailViewModel viewModel, MyIdeaName idea, int kind) {
        this.viewModel = viewModel;
        this.idea = idea;
    }

    @Override
    public Integer call() {
        // Writes both the name and the description the idea carries, on the calling thread.
        return viewModel.ideaRepository.renameIdea(idea);
    }
}

package com.norsazo.viewmodels.fragmentviewmodel;

import java.util.concurrent.Callable;

/**
 * Deletes a colour item of an idea; gives the rows deleted.
 */
public final class DeleteColourAction implements Callable<Integer> {
    private final IdeaDetailViewModel viewModel;
    private final int id;

    public DeleteColourAction(IdeaDetailViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public Integer call() {
        // The delete runs on the thread that calls this; the Callable does no scheduling of its
        // own.
        return viewModel.colorRepository.deleteColour(id);
    }
}

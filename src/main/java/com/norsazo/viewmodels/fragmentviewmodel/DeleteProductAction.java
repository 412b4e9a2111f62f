package com.norsazo.viewmodels.fragmentviewmodel;

import java.util.concurrent.Callable;

/**
 * Deletes a product item of an idea; gives the rows deleted.
 */
public final class DeleteProductAction implements Callable<Integer> {
    private final IdeaDetailViewModel viewModel;
    private final int id;

    public DeleteProductAction(IdeaDetailViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public Integer call() {
        // Product items go through the idea repository, colour items through the colour
        // repository.
        return viewModel.ideaRepository.deleteProduct(id);
    }
}

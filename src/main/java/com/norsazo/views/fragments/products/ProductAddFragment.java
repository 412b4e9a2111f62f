package com.norsazo.views.fragments.products;

import com.norsazo.model.MyProductsCustomObject;
import com.norsazo.persistance.repository.MyIdeaNameRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The product list opened from an idea ("idea_id_key"): the product tapped is added to the idea,
 * and the idea is shown again.
 */
public class ProductAddFragment extends ProductsFragment {
    @Override
    public void onProductSelected(MyProductsCustomObject product) {
        // Bundle.getInt gives 0 when "idea_id_key" is missing, so the product would go to idea 0.
        int ideaId = requireArguments().getInt("idea_id_key");
        MyIdeaNameRepository.getInstance(requireContext())
                .addProductToIdea(ideaId, product.getProductId(), colourUid, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> getParentFragmentManager().popBackStack());
    }
}

package com.norsazo.ar.views.fragments;

import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.views.fragments.products.AssetResponseCallback;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A step whose work is chosen by kind: 9 takes the signed-in user's idea for the product page's
 * space, so what the page saves goes to that idea.
 */
public final class ArConsumerDispatcher implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ArConsumerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // The target must be an AssetResponseCallback and the value a List of MyIdeaName, or the
        // casts throw; kind is not read here.
        AssetResponseCallback callback = (AssetResponseCallback) target;
        List<MyIdeaName> ideas = (List<MyIdeaName>) value;
        // An empty list leaves the fragment's idea as it was; otherwise only the first idea is
        // used.
        if (!ideas.isEmpty()) {
            callback.fragment.ideaId = ideas.get(0).getIdeaId();
            callback.fragment.ideaName = ideas.get(0).getIdeaName();
        }
    }
}

package com.norsazo.persistance.repository;

import android.view.View;
import android.view.animation.Animation;

import com.norsazo.views.fragments.CameraFragment;
import com.google.firebase.inappmessaging.a_2;
import com.google.firebase.inappmessaging.internal.d0;
import com.google.protobuf.u;

import java.util.List;

// Shared callback that keeps an owner and an argument for several listener interfaces.
public final class RepositoryCallback implements io.reactivex.functions.e, com.norsazo.utils.AnimationUtils.Callback, com.google.android.gms.tasks.g {
    public final Object argument;
    public final Object owner;

    /**
     * Each callback method casts owner and argument to its own types, so build one instance per
     * interface use and pass the pair that method expects.
     */
    public RepositoryCallback(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void a(Object value) {
        // Logs an impression for the in-app message; value is the message id and is cast to String.
        d0 metricsLogger = (d0) this.owner;
        com.google.firebase.inappmessaging.model.i_2 inAppMessageContent = (com.google.firebase.inappmessaging.model.i_2) this.argument;
        String id = (String) value;
        d0.b_2 engagementLogger = metricsLogger.a_5;
        com.google.firebase.inappmessaging.i_2 eventType = com.google.firebase.inappmessaging.i_2.IMPRESSION_EVENT_TYPE;
        u.a_2 builder = metricsLogger.a(inAppMessageContent, id);
        // Called on the builder before the event type is written into the message under
        // construction.
        builder.m();
        a_2.B((a_2) builder.b, eventType);
        byte[] bytes = ((a_2) builder.j()).f();
        ((androidx.core.app.FunctionDispatcher) engagementLogger).c(bytes);
    }

    @Override
    public final void onFinished() {
        // Runs when the animation ends. It shows the top bar again and
        // attaches the outgoing animation.
        CameraFragment fragment = (CameraFragment) this.owner;
        Animation topAnimOut = (Animation) this.argument;
        fragment.binding.topBar.setVisibility(View.VISIBLE);
        fragment.binding.topBar.setAnimation(topAnimOut);
    }

    @Override
    public final Object apply(Object value) {
        // The owner is the repository and the argument is the first list. The incoming value is the
        // second list to combine with it.
        return MyIdeaColorsRepository.combineColors((MyIdeaColorsRepository) this.owner, (List) this.argument, (List) value);
    }
}

package com.norsazo.viewmodels.fragmentviewmodel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.norsazo.utils.RxHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The sign-in screen's state.
 */
public class LoginViewModel extends ViewModel implements RxHelper.Callback {
    public Fragment fragment;
    /**
     * Holds the disposables of sign-in and reset calls; each repository method returns one.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LoginRepository repository;
    public Binding binding;

    /** The views the sign-in flow shows its progress in. */
    public static final class Binding {
        /**
         * Set by the screen; the sign-in flow shows its progress in this view.
         */
        public View progressView;
    }

    /** Signs a user in and asks for password resets. */
    public interface LoginRepository {
        io.reactivex.disposables.Disposable login(String email, String password, LoginResultObserver observer);

        io.reactivex.disposables.Disposable requestPasswordReset(String email, ForgotPasswordObserver observer);
    }
}

/*
 * Checks a typed address against Android's EMAIL_ADDRESS pattern.
 */
package com.norsazo.utils;

import android.util.Patterns;

/**
 * Checks typed email addresses.
 */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        // Surrounding spaces are trimmed first; null gives false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}

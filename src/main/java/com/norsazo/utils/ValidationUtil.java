/*
 * Static checks of sign-in input, usable without an instance.
 */
package com.norsazo.utils;

/**
 * Checks the sign-in form's fields.
 */
public final class ValidationUtil {
    private ValidationUtil() {
    }

    public static boolean isValidEmail(String email) {
        return EmailValidator.isValid(email);
    }

    public static boolean isValidPassword(String password) {
        // Null or empty fails; a whitespace-only password passes.
        return password != null && !password.isEmpty();
    }
}

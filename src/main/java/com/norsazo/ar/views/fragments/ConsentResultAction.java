package com.norsazo.ar.views.fragments;

/**
 * What resumes once the user has answered the cookie consent dialog; {@code kind} names the step.
 */
public class ConsentResultAction {
    /**
     * Fixed at construction; kind says which step resumes.
     */
    public final int kind;
    public final Object target;
    public final String title;
    public final String description;

    public ConsentResultAction(int kind, Object target, String title, String description) {
        this.kind = kind;
        this.target = target;
        this.title = title;
        this.description = description;
    }
}

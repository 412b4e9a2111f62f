package com.norsazo.entity.feedback;

/**
 * A feedback form the app may show.
 */
public class Feedback {
    private String passiveFormId;

    /**
     * passiveFormId stays null until set.
     */
    public Feedback() {
    }

    public String getPassiveFormId() {
        return passiveFormId;
    }

    public void setPassiveFormId(String passiveFormId) {
        this.passiveFormId = passiveFormId;
    }
}

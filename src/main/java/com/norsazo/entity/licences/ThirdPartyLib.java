package com.norsazo.entity.licences;

/**
 * A third-party library the app uses, and its licence.
 */
public class ThirdPartyLib {
    private String name;
    private String licence;

    /**
     * name and licence are null until set. Nothing here checks their values.
     */
    public ThirdPartyLib() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}

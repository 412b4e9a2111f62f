package com.norsazo.model.spacemodel;

/**
 * A space on the idea server: a shared idea, or an item inside one. Field names are the JSON ones.
 */
public class Spaces {
    /**
     * space_id keeps its JSON spelling, so renaming it breaks reading. Only name and description
     * have setters; the other fields have none here.
     */
    private String space_id;
    private String name;
    private String description;
    private String createdSpaceDate;
    private String modifiedSpaceDate;
    private String type;

    public Spaces() {
    }

    public String getSpace_id() {
        return space_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedSpaceDate() {
        return createdSpaceDate;
    }

    public String getModifiedSpaceDate() {
        return modifiedSpaceDate;
    }

    public String getType() {
        return type;
    }
}

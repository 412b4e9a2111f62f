/*
 * An immutable colour entry in an idea. All fields are final and set only by the constructor, and
 * there are no setters. As an IdeaItem it reports COLOR_TYPE, so code walking a mixed item list
 * can tell colour entries apart from notes and photos.
 */
package com.norsazo.entity.myidea;

import com.norsazo.ItemTypes;
import com.norsazo.model.IdeaItem;

/**
 * A colour saved in an idea, with the colour's label and RGB value.
 */
public class MyIdeaColourDetails implements IdeaItem {
    private final String id;
    private final String colorUid;
    private final String colourPrimaryLabel;
    private final String rgb;
    private final String collectionId;
    private final String spaceId;

    public MyIdeaColourDetails(String id, String colorUid, String colourPrimaryLabel, String rgb,
                               String collectionId, String spaceId) {
        this.id = id;
        this.colorUid = colorUid;
        this.colourPrimaryLabel = colourPrimaryLabel;
        this.rgb = rgb;
        this.collectionId = collectionId;
        this.spaceId = spaceId;
    }

    @Override
    public ItemTypes getType() {
        // Fixed type tag. Code that branches on getType relies on colour entries always answering
        // COLOR_TYPE.
        return ItemTypes.COLOR_TYPE;
    }

    public String getId() {
        return id;
    }

    public String getColorUid() {
        return colorUid;
    }

    public String getColourPrimaryLabel() {
        return colourPrimaryLabel;
    }

    public String getRgb() {
        return rgb;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /** The item's own space on the server, when the idea is shared. */
    public String getSpaceId() {
        return spaceId;
    }
}

package com.norsazo.entity.myidea;

import com.norsazo.ItemTypes;
import com.norsazo.model.IdeaItem;

/**
 * A photo from the gallery saved in an idea; the path is of the app's own copy.
 */
public class MyIdeaPhoto implements IdeaItem {
    /**
     * Both fields are final, so photoPath is kept exactly as passed in.
     */
    private final int myPhotoId;
    private final String photoPath;

    public MyIdeaPhoto(int myPhotoId, String photoPath) {
        this.myPhotoId = myPhotoId;
        this.photoPath = photoPath;
    }

    /**
     * Always PHOTO_TYPE, the same for every photo.
     */
    @Override
    public ItemTypes getType() {
        return ItemTypes.PHOTO_TYPE;
    }

    public int getMyPhotoId() {
        return myPhotoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}

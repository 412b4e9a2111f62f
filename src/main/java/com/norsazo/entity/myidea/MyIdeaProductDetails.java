package com.norsazo.entity.myidea;

import com.norsazo.ItemTypes;
import com.norsazo.model.IdeaItem;

/**
 * A product saved in an idea, with the colour it was saved in, if any.
 */
public class MyIdeaProductDetails implements IdeaItem {
    /**
     * All fields are final, so the item never changes after it is built.
     */
    private final String id;
    private final String productId;
    private final String productName;
    private final String colorUid;
    private final String collectionId;
    private final String spaceId;

    public MyIdeaProductDetails(String id, String productId, String productName, String colorUid,
                                String collectionId, String spaceId) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.colorUid = colorUid;
        this.collectionId = collectionId;
        this.spaceId = spaceId;
    }

    /**
     * Always PRODUCT_TYPE, the same for every instance.
     */
    @Override
    public ItemTypes getType() {
        return ItemTypes.PRODUCT_TYPE;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getColorUid() {
        return colorUid;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /** The item's own space on the server, when the idea is shared. */
    public String getSpaceId() {
        return spaceId;
    }
}

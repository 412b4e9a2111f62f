package com.norsazo.entity.colors;

/**
 * A colour collection and the layout type its colours are shown in.
 */
public class Collection {
    private String collectionId;
    private String name;
    /**
     * layout stays null until set, so a caller reading the collection type through getLayout must
     * check it first.
     */
    private Layout layout;

    /** How a collection is laid out: its collection type. */
    public static class Layout {
        /**
         * The layout is known only by this id.
         */
        private String collectionTypeId;

        public String getCollectionTypeId() {
            return collectionTypeId;
        }

        public void setCollectionTypeId(String collectionTypeId) {
            this.collectionTypeId = collectionTypeId;
        }
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }
}

/*
 * A mutable idea bean that can be passed between screens as a Parcelable. Along with its int id,
 * name and description, it holds a space id, a long timestamp, created and modified space dates
 * kept as strings, and a type string. The parcel constructor rebuilds an idea by reading in
 * exactly the order writeToParcel writes.
 */
package com.norsazo.entity.myidea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An idea (a project) of the user: its name and description, and its space when it is shared.
 */
public class MyIdeaName implements Parcelable {
    private int ideaId;
    private String ideaName;
    private String ideaDesc;
    private String spaceId;
    /**
     * Stored as a raw long; the unit is not set here, and it defaults to 0.
     */
    private long timeStamp;
    /**
     * The dates are plain strings, so no format is checked when they are set.
     */
    private String createdSpaceDate;
    private String modifiedSpaceDate;
    private String type;

    public MyIdeaName() {
    }

    public int getIdeaId() {
        return ideaId;
    }

    public void setIdeaId(int ideaId) {
        this.ideaId = ideaId;
    }

    public String getIdeaName() {
        return ideaName;
    }

    public void setIdeaName(String ideaName) {
        this.ideaName = ideaName;
    }

    public String getIdeaDesc() {
        return ideaDesc;
    }

    public void setIdeaDesc(String ideaDesc) {
        this.ideaDesc = ideaDesc;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCreatedSpaceDate() {
        return createdSpaceDate;
    }

    public void setCreatedSpaceDate(String createdSpaceDate) {
        this.createdSpaceDate = createdSpaceDate;
    }

    public String getModifiedSpaceDate() {
        return modifiedSpaceDate;
    }

    public void setModifiedSpaceDate(String modifiedSpaceDate) {
        this.modifiedSpaceDate = modifiedSpaceDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Order: an int, three strings, a long, then three strings. Any change must be made in
     * writeToParcel too, or later fields are read from the wrong bytes.
     */
    protected MyIdeaName(Parcel in) {
        ideaId = in.readInt();
        ideaName = in.readString();
        ideaDesc = in.readString();
        spaceId = in.readString();
        timeStamp = in.readLong();
        createdSpaceDate = in.readString();
        modifiedSpaceDate = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ideaId);
        dest.writeString(ideaName);
        dest.writeString(ideaDesc);
        dest.writeString(spaceId);
        // Written in the fifth slot, between spaceId and createdSpaceDate, matching the read side.
        dest.writeLong(timeStamp);
        dest.writeString(createdSpaceDate);
        dest.writeString(modifiedSpaceDate);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, because Android looks it up to rebuild a
     * MyIdeaName.
     */
    public static final Creator<MyIdeaName> CREATOR = new Creator<MyIdeaName>() {
        @Override
        public MyIdeaName createFromParcel(Parcel in) {
            return new MyIdeaName(in);
        }

        @Override
        public MyIdeaName[] newArray(int size) {
            return new MyIdeaName[size];
        }
    };
}

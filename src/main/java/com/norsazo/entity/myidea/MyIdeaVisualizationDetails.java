/*
 * Groups a visualization's image with the colours painted in it, reports itself as a visualization
 * item, and travels as a Parcelable. writeToParcel writes the image id and path, then a colour
 * count, then three strings for each colour. The Parcel constructor reads the same values in the
 * same order, so the two must always change together. Colour visualization ids are not written; on
 * reading, each colour takes the image's id instead.
 */
package com.norsazo.entity.myidea;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsazo.ItemTypes;
import com.norsazo.model.IdeaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A visualization saved in an idea: its image and the colours painted in it. It goes to the
 * visualizer in a Bundle.
 */
public class MyIdeaVisualizationDetails implements IdeaItem, Parcelable {
    private final MyIdeaVisualizationImageDetails imageDetails;
    private final List<MyIdeaVisualizationColorDetails> colorDetailsList;

    public MyIdeaVisualizationDetails(MyIdeaVisualizationImageDetails imageDetails,
                                      List<MyIdeaVisualizationColorDetails> colorDetailsList) {
        this.imageDetails = imageDetails;
        this.colorDetailsList = colorDetailsList;
    }

    @Override
    public ItemTypes getType() {
        return ItemTypes.VISUALIZATION_TYPE;
    }

    public MyIdeaVisualizationImageDetails getMyIdeaVisualizationImageDetails() {
        return imageDetails;
    }

    public List<MyIdeaVisualizationColorDetails> getMyIdeaVisualizationColorDetailsList() {
        return colorDetailsList;
    }

    /**
     * The read order must match writeToParcel: int id, image path, count, then uid, label and
     * collection for each colour. For example, a count of 2 reads six strings, and a count of 0
     * gives an empty list.
     */
    protected MyIdeaVisualizationDetails(Parcel in) {
        imageDetails = new MyIdeaVisualizationImageDetails(in.readInt(), in.readString());
        colorDetailsList = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            // The image id is widened from int to long to become the colour's visualization id,
            // because that id is never written per colour.
            colorDetailsList.add(new MyIdeaVisualizationColorDetails(imageDetails.getId(), in.readString(),
                    in.readString(), in.readString()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageDetails.getId());
        dest.writeString(imageDetails.getImagePath());
        // The reader needs this count to know how many string triples follow, so it must be
        // written before the loop. The list must not be null at this point.
        dest.writeInt(colorDetailsList.size());
        for (MyIdeaVisualizationColorDetails colour : colorDetailsList) {
            dest.writeString(colour.getColorUid());
            dest.writeString(colour.getColourPrimaryLabel());
            dest.writeString(colour.getCollectionId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyIdeaVisualizationDetails> CREATOR = new Creator<MyIdeaVisualizationDetails>() {
        @Override
        public MyIdeaVisualizationDetails createFromParcel(Parcel in) {
            return new MyIdeaVisualizationDetails(in);
        }

        @Override
        public MyIdeaVisualizationDetails[] newArray(int size) {
            return new MyIdeaVisualizationDetails[size];
        }
    };
}

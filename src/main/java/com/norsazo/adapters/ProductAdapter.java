/*
 * Shows an idea's saved items as tiles, each drawn according to its ItemTypes value. setItems
 * copies the given list into the adapter's own list and redraws everything. onBindViewHolder hands
 * each item to IdeaHolder.bind, which fills the image, title and subtitle and decides which action
 * buttons apply. Every tap goes to the one shared IdeaItemListener, and the adapter-wide
 * showActions flag hides all action buttons whatever the type.
 */
package com.norsazo.adapters;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.ItemTypes;
import com.norsazo.entity.myidea.MyIdeaColourDetails;
import com.norsazo.entity.myidea.MyIdeaNote;
import com.norsazo.entity.myidea.MyIdeaPhoto;
import com.norsazo.entity.myidea.MyIdeaProductDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationColorDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationDetails;
import com.norsazo.model.IdeaItem;
import com.norsazo.utils.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of an idea's items: colours, products, notes, photos and visualizations.
 */
public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.IdeaHolder> {
    public final IdeaItemListener listener;
    /** Whether tiles show their share, visualize, save and delete buttons. */
    private final boolean showActions;
    /**
     * Owned by the adapter and changed only through setItems.
     */
    private final List<IdeaItem> items = new ArrayList<>();

    public ProductAdapter(IdeaItemListener listener, boolean showActions) {
        this.listener = listener;
        this.showActions = showActions;
    }

    /**
     * Copies the elements of newItems rather than keeping the list, so later changes to the
     * caller's list don't reach the tiles until setItems runs again; notifyDataSetChanged redraws
     * every tile because no per-item difference is worked out.
     */
    public void setItems(List<IdeaItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public IdeaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params resolve against it.
        return new IdeaHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idea, parent, false));
    }

    @Override
    public void onBindViewHolder(IdeaHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /** One tile. */
    public static final class IdeaHolder extends RecyclerView.ViewHolder {
        /**
         * Gives bind's click handlers and show access to the adapter's listener and its
         * showActions flag.
         */
        public final ProductAdapter outer;
        private final ImageView image;
        private final TextView title;
        private final TextView subtitle;
        private final View share;
        private final View visualize;
        private final View save;
        private final View delete;

        IdeaHolder(ProductAdapter outer, View view) {
            super(view);
            this.outer = outer;
            image = view.findViewById(R.id.idea_item_image);
            title = view.findViewById(R.id.idea_item_title);
            subtitle = view.findViewById(R.id.idea_item_subtitle);
            share = view.findViewById(R.id.idea_item_share);
            visualize = view.findViewById(R.id.idea_item_visualize);
            save = view.findViewById(R.id.idea_item_save);
            delete = view.findViewById(R.id.idea_item_delete);
        }

        void bind(IdeaItem item) {
            ItemTypes type = item.getType();
            // Rows are recycled, so every bind first resets what a previous item may have set: the
            // image, its grey fallback background and the subtitle's click handler.
            image.setImageDrawable(null);
            image.setBackgroundColor(Color.LTGRAY);
            subtitle.setOnClickListener(null);
            // Defaults: only colours and products can be shared, and every type but notes can be
            // visualized; the switch below may widen or narrow these.
            boolean canShare = type == ItemTypes.COLOR_TYPE || type == ItemTypes.PRODUCT_TYPE;
            boolean canVisualize = type != ItemTypes.NOTE_TYPE;
            switch (type) {
                case COLOR_TYPE: {
                    // The cast relies on getType matching the concrete class; an item whose type
                    // and class disagree throws ClassCastException.
                    MyIdeaColourDetails colour = (MyIdeaColourDetails) item;
                    title.setText(colour.getColourPrimaryLabel());
                    subtitle.setText(colour.getColorUid());
                    // With no RGB the tile keeps the grey background; Color.parseColor throws
                    // IllegalArgumentException for a string it can't parse.
                    if (colour.getRgb() != null) {
                        image.setBackgroundColor(Color.parseColor(colour.getRgb()));
                    }
                    break;
                }
                case PRODUCT_TYPE: {
                    MyIdeaProductDetails product = (MyIdeaProductDetails) item;
                    title.setText(product.getProductName());
                    subtitle.setText(product.getProductId());
                    // A product can be visualized only when it carries a colour uid.
                    canVisualize = product.getColorUid() != null;
                    break;
                }
                case NOTE_TYPE: {
                    MyIdeaNote note = (MyIdeaNote) item;
                    title.setText(note.getNoteName());
                    subtitle.setText(note.getNoteDesc());
                    break;
                }
                case PHOTO_TYPE: {
                    // BitmapFactory.decodeFile returns null when the file is missing or can't be
                    // decoded, which leaves the image empty over the grey background.
                    image.setImageBitmap(BitmapFactory.decodeFile(((MyIdeaPhoto) item).getPhotoPath()));
                    title.setText(LocalizedStrings.get(itemView.getContext(), "workspace_item_photo"));
                    subtitle.setText(null);
                    break;
                }
                // Every type not matched above is handled as a visualization, so an item of any
                // other class fails this cast.
                default: {
                    MyIdeaVisualizationDetails visualization = (MyIdeaVisualizationDetails) item;
                    image.setImageBitmap(BitmapFactory.decodeFile(visualization.getMyIdeaVisualizationImageDetails().getImagePath()));
                    title.setText(LocalizedStrings.get(itemView.getContext(), "workspace_item_visualization"));
                    subtitle.setText(null);
                    List<MyIdeaVisualizationColorDetails> colours = visualization.getMyIdeaVisualizationColorDetailsList();
                    // When the visualization has colours, the first one becomes the subtitle,
                    // tapping it opens that colour's details, and sharing is turned on; an empty
                    // list leaves the subtitle blank and sharing off.
                    if (!colours.isEmpty()) {
                        MyIdeaVisualizationColorDetails first = colours.get(0);
                        subtitle.setText(first.getColourPrimaryLabel());
                        subtitle.setOnClickListener(v -> outer.listener.openColorDetail(first.getColourPrimaryLabel(), first.getColorUid()));
                        canShare = true;
                    }
                    break;
                }
            }
            // Handlers are set again on every bind, so a recycled tile never fires for the item it
            // showed before.
            itemView.setOnClickListener(v -> outer.listener.onItemClick(item, false));
            show(share, canShare, v -> outer.listener.onItemSelected(item));
            show(visualize, canVisualize, v -> outer.listener.openItemDetails(item));
            // Save appears only for visualizations, and delete only for colours and products.
            show(save, type == ItemTypes.VISUALIZATION_TYPE, v -> outer.listener.saveVisualizationImage(item));
            show(delete, type == ItemTypes.COLOR_TYPE || type == ItemTypes.PRODUCT_TYPE, v -> outer.listener.showDeleteDialog(item));
        }

        /**
         * The button is visible only when the adapter allows actions and the item's type allows
         * this one. Its handler is replaced even when the button is GONE, so it never points at an
         * old item.
         */
        private void show(View button, boolean shown, View.OnClickListener action) {
            button.setVisibility(outer.showActions && shown ? View.VISIBLE : View.GONE);
            button.setOnClickListener(action);
        }
    }
}

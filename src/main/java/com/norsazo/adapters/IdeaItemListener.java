package com.norsazo.adapters;

import com.norsazo.model.IdeaItem;

import java.util.List;

/**
 * What the tiles of an idea's items ask their screen to do.
 */
public interface IdeaItemListener {
    void saveVisualizationImage(IdeaItem item);

    /**
     * ProductAdapter always passes false on a tile click.
     */
    void onItemClick(IdeaItem item, boolean b);

    void openColorDetail(String colourName, String colourUid);

    void showDeleteDialog(IdeaItem item);

    /** Shares the item. */
    void onItemSelected(IdeaItem item);

    void onListChanged(List<String> list);

    /** Opens the item in the visualizer. */
    void openItemDetails(IdeaItem item);
}

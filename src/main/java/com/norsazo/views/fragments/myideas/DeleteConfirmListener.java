package com.norsazo.views.fragments.myideas;

import android.app.Dialog;
import android.view.View;

import com.norsazo.ItemTypes;
import com.norsazo.entity.myidea.MyIdeaColourDetails;
import com.norsazo.entity.myidea.MyIdeaProductDetails;
import com.norsazo.model.IdeaItem;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.StringUtils;

/**
 * Confirms the deletion of a colour or product item: from the idea's space first when both the idea
 * and the item are on the space server, otherwise only here.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    private final IdeaDetailFragment fragment;
    private final IdeaItem item;
    private final Dialog dialog;

    public DeleteConfirmListener(IdeaDetailFragment fragment, IdeaItem item, Dialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed and removed from DialogManager before any deletion starts.
        dialog.dismiss();
        DialogManager.getInstance().removeDialog(dialog);
        // An item that is not a colour must be a MyIdeaProductDetails, or the cast throws
        // ClassCastException.
        boolean isColour = item.getType() == ItemTypes.COLOR_TYPE;
        String itemSpace = isColour ? ((MyIdeaColourDetails) item).getSpaceId() : ((MyIdeaProductDetails) item).getSpaceId();
        // Only when both space ids are non-blank does the removal go through the space; otherwise
        // the item is deleted here only.
        if (!StringUtils.isBlank(fragment.ideaSpace) && !StringUtils.isBlank(itemSpace)) {
            fragment.removeItemFromSpace(fragment.ideaSpace, itemSpace, item, isColour);
        } else if (isColour) {
            fragment.deleteColourItem(item);
        } else {
            fragment.deleteProductItem(item);
        }
    }
}

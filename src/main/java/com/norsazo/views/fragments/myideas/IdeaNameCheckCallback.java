package com.norsazo.views.fragments.myideas;

import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.utils.StringUtils;

import io.reactivex.functions.Action;

/**
 * No other idea has the new name: stores it, through the idea's space when it has one.
 */
public final class IdeaNameCheckCallback implements Action {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 0. */
    public IdeaNameCheckCallback(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // ideaSpace is only read while spaces are on, so a set one means the space is updated too.
        if (!StringUtils.isBlank(fragment.ideaSpace)) {
            // The space update takes trimmed text from both fields as they are now, not from the
            // stored ideaName.
            MyIdeaName idea = new MyIdeaName();
            idea.setIdeaName(fragment.binding.nameEditText.getEditableText().toString().trim());
            idea.setIdeaDesc(fragment.binding.descEditText.getEditableText().toString().trim());
            fragment.updateIdeaNameInSpace(fragment.ideaSpace, idea);
        } else {
            fragment.saveIdeaRename();
        }
    }
}

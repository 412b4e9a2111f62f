/*
 * An immutable note entry in an idea, with an int id, a title and a body, all fixed by the
 * constructor. As an IdeaItem it always reports NOTE_TYPE, so mixed item lists can tell it apart
 * from other entries.
 */
package com.norsazo.entity.myidea;

import com.norsazo.ItemTypes;
import com.norsazo.model.IdeaItem;

/**
 * A note written in an idea.
 */
public class MyIdeaNote implements IdeaItem {
    private final int id;
    private final String noteName;
    private final String noteDesc;

    public MyIdeaNote(int id, String noteName, String noteDesc) {
        this.id = id;
        this.noteName = noteName;
        this.noteDesc = noteDesc;
    }

    @Override
    public ItemTypes getType() {
        return ItemTypes.NOTE_TYPE;
    }

    public int getId() {
        return id;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getNoteDesc() {
        return noteDesc;
    }
}

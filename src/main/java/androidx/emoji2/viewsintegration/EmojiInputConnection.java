/*
 * Intercepts the input method's delete-around-cursor requests on an EditText so that an emoji
 * drawn by an EmojiSpan is removed whole, not one char or code point at a time. The constructor
 * also puts the loaded emoji metadata version into the EditorInfo extras. Both delete overrides
 * first call the static deleteAroundCursor, passing this connection and the view's current
 * Editable. That method widens the requested range to cover every EmojiSpan it overlaps and
 * deletes that range inside a batch edit. Only when it returns false does the request go on to the
 * wrapped connection.
 */
package androidx.emoji2.viewsintegration;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.flatbuffer.MetadataList;

public final class EmojiInputConnection extends InputConnectionWrapper {
    /**
     * Created once per connection; deleteAroundCursor is static, so both overrides call it through
     * the class, not through this field.
     */
    public final EmojiDeleteHelper deleteHelper;
    /**
     * Its Editable is fetched again on every delete call rather than cached here.
     */
    public final TextView view;

    public static final class EmojiDeleteHelper {
        /**
         * Returns true only when it deleted text. That needs non-null, non-negative arguments, a
         * collapsed cursor, and at least one EmojiSpan overlapping the range that runs
         * beforeLength before the cursor and afterLength after it. The lengths count chars, or
         * code points when inCodePoints is true. In every other case nothing changes, and false
         * lets the caller fall back to the default deletion.
         */
        public static boolean deleteAroundCursor(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            int deleteEnd;
            int length;
            Object lock = EmojiCompat.INSTANCE_LOCK;
            boolean deleted = false;
            if (!(editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0)) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                // Proceeds only for a caret: a missing selection (-1) or a selection spanning text
                // skips all deletion and returns false.
                if (((selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) ? 1 : 0) == 0) {
                    if (inCodePoints) {
                        int max = Math.max(beforeLength, 0);
                        int textLength = editable.length();
                        // Walk back over whole code points; a broken surrogate pair gives -1
                        if (selectionStart < 0 || textLength < selectionStart || max < 0) {
                            selectionStart = -1;
                        } else {
                            // Example: text "a" followed by a surrogate pair at indices 1 and 2,
                            // cursor 3, beforeLength 1. The low surrogate at 2 sets
                            // expectHighSurrogate, and the high surrogate at 1 completes one code
                            // point. The start becomes 1, so the whole pair falls inside the
                            // range.
                            boolean expectHighSurrogate = false;
                            while (true) {
                                if (max != 0) {
                                    selectionStart--;
                                    if (selectionStart >= 0) {
                                        char charAt = editable.charAt(selectionStart);
                                        if (!expectHighSurrogate) {
                                            if (Character.isSurrogate(charAt)) {
                                                if (Character.isHighSurrogate(charAt)) {
                                                    selectionStart = -1;
                                                    break;
                                                }
                                                expectHighSurrogate = true;
                                            } else {
                                                max--;
                                            }
                                        } else if (Character.isHighSurrogate(charAt)) {
                                            max--;
                                            expectHighSurrogate = false;
                                        } else {
                                            selectionStart = -1;
                                            break;
                                        }
                                    } else if (!expectHighSurrogate) {
                                        // Ran out of text before counting every code point: clamp
                                        // to the start of the text instead of failing, as long as
                                        // no surrogate pair was left half read.
                                        selectionStart = 0;
                                        break;
                                    } else {
                                        selectionStart = -1;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        int afterCount = Math.max(afterLength, 0);
                        length = editable.length();
                        // Walk forward over whole code points; a broken surrogate pair gives -1
                        if (selectionEnd < 0 || length < selectionEnd || afterCount < 0) {
                            selectionEnd = -1;
                        } else {
                            boolean expectLowSurrogate = false;
                            while (true) {
                                if (afterCount == 0) {
                                    break;
                                }
                                if (selectionEnd < length) {
                                    char charAt2 = editable.charAt(selectionEnd);
                                    if (!expectLowSurrogate) {
                                        if (Character.isSurrogate(charAt2)) {
                                            if (Character.isLowSurrogate(charAt2)) {
                                                selectionEnd = -1;
                                                break;
                                            }
                                            // A high surrogate only moves past its first half;
                                            // afterCount drops once the matching low surrogate is
                                            // passed too, so it counts code points, not chars.
                                            selectionEnd++;
                                            expectLowSurrogate = true;
                                        } else {
                                            afterCount--;
                                            selectionEnd++;
                                        }
                                    } else if (Character.isLowSurrogate(charAt2)) {
                                        afterCount--;
                                        selectionEnd++;
                                        expectLowSurrogate = false;
                                    } else {
                                        selectionEnd = -1;
                                        break;
                                    }
                                } else if (!expectLowSurrogate) {
                                    // Reaching the end with code points still to count clamps to
                                    // the text length, the same way the backward walk clamps to 0.
                                    selectionEnd = length;
                                    break;
                                } else {
                                    selectionEnd = -1;
                                    break;
                                }
                            }
                        }
                        // A malformed surrogate pair on either side ends the request here, with
                        // nothing deleted and no span search.
                        if (selectionStart == -1 || selectionEnd == -1) {
                            return false;
                        }
                    } else {
                        // Char mode just clamps the range to the text bounds; for example, cursor
                        // 5 with beforeLength 100 gives a start of 0.
                        selectionStart = Math.max(selectionStart - beforeLength, 0);
                        selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
                    }
                    // Only EmojiSpans matter: with none overlapping, nothing is deleted and false
                    // is returned, so plain text is left to the wrapped connection.
                    EmojiSpan[] spans = (EmojiSpan[]) editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                    if (spans != null && spans.length > 0) {
                        // Grows the range to cover each overlapping span in full: selectionEnd
                        // temporarily holds the running minimum start and rangeEnd the running
                        // maximum end. Example: range 4..5 with an emoji span at 3..5 becomes
                        // 3..5, so both chars of the emoji go instead of one.
                        int rangeEnd = selectionEnd;
                        selectionEnd = selectionStart;
                        for (EmojiSpan span : spans) {
                            selectionStart = editable.getSpanStart(span);
                            int spanEnd = editable.getSpanEnd(span);
                            selectionEnd = Math.min(selectionStart, selectionEnd);
                            rangeEnd = Math.max(spanEnd, rangeEnd);
                        }
                        selectionStart = selectionEnd;
                        selectionEnd = rangeEnd;
                        // Span positions are taken as they are, so the range is clamped to the
                        // text bounds again before deleting.
                        length = Math.max(selectionStart, 0);
                        deleteEnd = Math.min(selectionEnd, editable.length());
                        // The delete is wrapped in a batch edit on this connection so it is
                        // grouped as one edit.
                        inputConnection.beginBatchEdit();
                        editable.delete(length, deleteEnd);
                        inputConnection.endBatchEdit();
                        deleted = true;
                    }
                }
            }
            return deleted;
        }
    }

    /**
     * Wraps inputConnection as not mutable (false), so its target stays fixed for this object's
     * life. The extras are written only when an EmojiCompat instance exists, its load state is 1
     * and editorInfo is non-null; otherwise editorInfo is left untouched.
     */
    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.deleteHelper = new EmojiDeleteHelper();
        this.view = editText;
        if (EmojiCompat.sInstance != null) {
            EmojiCompat compat = EmojiCompat.get();
            if (compat.getLoadState() == 1 && editorInfo != null) {
                // Creates the extras bundle when the editor had none, so the puts below never meet
                // a null bundle.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                EmojiCompat.CompatInternal helper = compat.mHelper;
                BaseBundle extras = editorInfo.extras;
                MetadataList metadataList = helper.mMetadataRepo.mMetadataList;
                // Version field of the metadata table, 0 when absent
                int offset = metadataList.__offset(4);
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? metadataList.bb.getInt(offset + metadataList.bb_pos) : 0);
                // The replace-all flag is always sent as false.
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Short-circuits: when the helper deleted an emoji, the wrapped connection is not asked to
        // delete as well; otherwise it handles the request counted in chars.
        return EmojiDeleteHelper.deleteAroundCursor(this, this.view.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as deleteSurroundingText, with the lengths counted in code points on both paths.
        return EmojiDeleteHelper.deleteAroundCursor(this, this.view.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}

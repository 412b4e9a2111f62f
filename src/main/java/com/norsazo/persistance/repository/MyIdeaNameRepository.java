/*
 * Stores the user's ideas in my_idea_name, and the products, photos, notes, visualization colours
 * and masking-tape points attached to them in their own tables, keyed by idea or visualization id.
 * The Observable and Maybe methods run their SQL on subscription, while the methods returning int,
 * long or Long write at once on the caller's thread. getIdeaDetailsById reads the idea row and six
 * item lists, then buildCustomClass attaches each visualization's colours and flattens everything
 * into one list. processIdeaNames and onIdeaNamesLoaded compare names after comparable trims and
 * lower-cases them.
 */
package com.norsazo.persistance.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.view.inputmethod.SharedCallback;
import androidx.privacysandbox.ads.adservices.java.internal.CallbackDispatcher;

import com.norsazo.entity.myidea.MyIdeaColourDetails;
import com.norsazo.entity.myidea.MyIdeaCustomClass;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.entity.myidea.MyIdeaNote;
import com.norsazo.entity.myidea.MyIdeaPhoto;
import com.norsazo.entity.myidea.MyIdeaProductDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationColorDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationColour;
import com.norsazo.entity.myidea.MyIdeaVisualizationDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationImageDetails;
import com.norsazo.entity.myidea.MyIdeaVisualizationMaskingTapeEndPoint;
import com.norsazo.model.IdeaItem;
import com.norsazo.persistance.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * The user's ideas and the items saved in them.
 */
public final class MyIdeaNameRepository {
    private final AppDatabase database;

    private MyIdeaNameRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static MyIdeaNameRepository getInstance(Context context) {
        return new MyIdeaNameRepository(context);
    }

    /** Stores a new idea; the idea comes back with its id. */
    public Observable<MyIdeaName> saveIdeaName(MyIdeaName idea) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("idea_name", idea.getIdeaName());
            values.put("idea_desc", idea.getIdeaDesc());
            values.put("space_id", idea.getSpaceId());
            values.put("time_stamp", idea.getTimeStamp());
            // insertOrThrow returns a long row id, which is narrowed to int here. The passed
            // object itself is changed and re-emitted, so callers holding it also see the id.
            idea.setIdeaId((int) db().insertOrThrow("my_idea_name", null, values));
            return idea;
        });
    }

    /** The ideas, newest first. */
    public Observable<List<MyIdeaName>> getAllIdeas() {
        // Ideas with the same time_stamp fall back to the higher idea_id, so ideas saved in the
        // same millisecond still come newest first.
        return Observable.fromCallable(() -> ideas("SELECT * FROM my_idea_name ORDER BY time_stamp DESC, idea_id DESC"));
    }

    /** True when an idea with the name of {@code idea} exists already, ignoring case. */
    @SuppressWarnings("unchecked")
    public Observable<Boolean> isIdeaNameTaken(MyIdeaName idea) {
        // Each list that getAllIdeas emits passes first through SharedCallback, built with this
        // repository and 6, then through CallbackDispatcher, built with 2, this repository and the
        // idea.
        return getAllIdeas().map(new SharedCallback(this, 6)).map(new CallbackDispatcher(2, this, idea));
    }

    /** The idea named {@code name}, ignoring case; empty when there is none. */
    public Maybe<MyIdeaName> getMaybeIdeaByName(String name) {
        // Only the argument is trimmed; stored names are compared as stored, and SQLite's NOCASE
        // folds ASCII letters only. A null name throws inside the callable and arrives as onError.
        // No match gives an empty Maybe, because first returns null.
        return Maybe.fromCallable(() -> first(ideas("SELECT * FROM my_idea_name WHERE idea_name = ? COLLATE NOCASE", name.trim())));
    }

    /** The ideas shared as space {@code spaceId}. */
    public Observable<List<MyIdeaName>> getMyLoggedInIdeaBySpace(String spaceId) {
        // Matches space_id by exact, case-sensitive equality.
        return Observable.fromCallable(() -> ideas("SELECT * FROM my_idea_name WHERE space_id = ?", spaceId));
    }

    public Observable<MyIdeaCustomClass> getIdeaDetailsById(String ideaId) {
        // The seven reads run one after another in a single callable. If no idea row matches,
        // first yields null, and buildCustomClass receives a null idea together with any items
        // still stored under that id.
        return Observable.fromCallable(() -> buildCustomClass(this,
                first(ideas("SELECT * FROM my_idea_name WHERE idea_id = ?", ideaId)),
                visualizations(ideaId), visualizationColours(ideaId), photos(ideaId), colours(ideaId),
                products(ideaId), notes(ideaId)));
    }

    /** Stores the new name and description, and the space fields that are set; returns the rows changed. */
    public int renameIdea(MyIdeaName idea) {
        ContentValues values = new ContentValues();
        values.put("idea_name", idea.getIdeaName());
        values.put("idea_desc", idea.getIdeaDesc());
        // With no space id, the four space columns are left as they are. With one, all four are
        // written, so null dates overwrite the stored ones.
        if (idea.getSpaceId() != null) {
            values.put("space_id", idea.getSpaceId());
            values.put("created_space_date", idea.getCreatedSpaceDate());
            values.put("modified_space_date", idea.getModifiedSpaceDate());
            values.put("type", idea.getType());
        }
        // Returns the number of rows changed, which is 0 when no idea has that id.
        return db().update("my_idea_name", values, "idea_id = ?", new String[]{String.valueOf(idea.getIdeaId())});
    }

    public Observable<Long> addProductToIdea(int ideaId, String productId, String colourUid, String collectionId) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("idea_id", ideaId);
            values.put("product_id", productId);
            values.put("colour_uid", colourUid);
            values.put("collection_id", collectionId);
            values.put("time_stamp", System.currentTimeMillis());
            // Returns the new my_idea_products row id. A failed insert reaches subscribers as
            // onError. space_id is not set here.
            return db().insertOrThrow("my_idea_products", null, values);
        });
    }

    public int deleteProduct(int id) {
        // Deletes by the my_idea_products row id and returns 0 when no row has it.
        return db().delete("my_idea_products", "id = ?", new String[]{String.valueOf(id)});
    }

    public long savePhoto(int ideaId, String photoPath) {
        ContentValues values = new ContentValues();
        values.put("idea_id", ideaId);
        values.put("photo_path", photoPath);
        values.put("time_stamp", System.currentTimeMillis());
        // Runs on the caller's thread and throws SQLException if the insert fails; returns the new
        // row id.
        return db().insertOrThrow("my_idea_photos", null, values);
    }

    /** Stores a new note when {@code noteId} is 0, otherwise changes that note; returns its id. */
    public long saveNote(int ideaId, int noteId, String name, String desc) {
        ContentValues values = new ContentValues();
        values.put("note_name", name);
        values.put("note_desc", desc);
        // An update matches on the note id alone, so ideaId is not used and the note stays with
        // the idea it already had. The update's row count is not read, and noteId is returned as
        // given.
        if (noteId != 0) {
            db().update("my_idea_notes", values, "id = ?", new String[]{String.valueOf(noteId)});
            return noteId;
        }
        values.put("idea_id", ideaId);
        values.put("time_stamp", System.currentTimeMillis());
        // A new note gets the idea id and the current time, and its new row id is returned.
        return db().insertOrThrow("my_idea_notes", null, values);
    }

    public static Long saveVisualizationColour(MyIdeaNameRepository repository, MyIdeaVisualizationColour colour) {
        ContentValues values = new ContentValues();
        values.put("visualization_id", colour.getVisualizationId());
        values.put("colour_uid", colour.getColourUid());
        // Being static, it takes the repository explicitly and inserts through that repository's
        // database. It returns the new row id, boxed as Long.
        return repository.db().insertOrThrow("my_idea_visualization_colours", null, values);
    }

    public static Long saveMaskingTapeEndPoint(MyIdeaNameRepository repository, MyIdeaVisualizationMaskingTapeEndPoint point) {
        ContentValues values = new ContentValues();
        values.put("visualization_id", point.getVisualizationId());
        values.put("x", point.getX());
        values.put("y", point.getY());
        // Stores one end point's x and y under its visualization id; returns the new row id, or
        // throws SQLException on failure.
        return repository.db().insertOrThrow("my_idea_masking_tape_end_points", null, values);
    }

    /** The ideas' names as they are compared: trimmed and in lower case. */
    public static List<String> processIdeaNames(MyIdeaNameRepository repository, List<MyIdeaName> ideas) {
        List<String> names = new ArrayList<>();
        for (MyIdeaName idea : ideas) {
            // For example, "  Kitchen Blue " becomes "kitchen blue". A null name becomes "", so
            // any two nameless ideas compare as equal.
            names.add(comparable(idea.getIdeaName()));
        }
        return names;
    }

    public static Boolean onIdeaNamesLoaded(MyIdeaNameRepository repository, MyIdeaName idea, List<String> names) {
        // Expects names already normalised, as processIdeaNames produces them; contains scans the
        // list linearly.
        return names.contains(comparable(idea.getIdeaName()));
    }

    /** The idea with its items: visualizations, photos, colours, products, then notes, each newest first. */
    public static MyIdeaCustomClass buildCustomClass(MyIdeaNameRepository repository, MyIdeaName idea,
                                                     List<MyIdeaVisualizationImageDetails> visualizations,
                                                     List<MyIdeaVisualizationColorDetails> visualizationColours,
                                                     List<MyIdeaPhoto> photos, List<MyIdeaColourDetails> colours,
                                                     List<MyIdeaProductDetails> products, List<MyIdeaNote> notes) {
        List<IdeaItem> items = new ArrayList<>();
        // Every visualization gets a wrapper even when it has no colours. Matching is a nested
        // scan costing visualizations × colours, and painted keeps the ascending v.id order that
        // visualizationColours returned.
        for (MyIdeaVisualizationImageDetails image : visualizations) {
            List<MyIdeaVisualizationColorDetails> painted = new ArrayList<>();
            for (MyIdeaVisualizationColorDetails colour : visualizationColours) {
                if (colour.getVisualizationId() == image.getId()) {
                    painted.add(colour);
                }
            }
            items.add(new MyIdeaVisualizationDetails(image, painted));
        }
        items.addAll(photos);
        items.addAll(colours);
        items.addAll(products);
        items.addAll(notes);
        return new MyIdeaCustomClass(idea, items);
    }

    private static String comparable(String name) {
        // Locale.ROOT keeps lower-casing independent of the device locale. Under a Turkish locale,
        // for example, "I" would not become "i".
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private List<MyIdeaName> ideas(String sql, String... args) {
        List<MyIdeaName> ideas = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                MyIdeaName idea = new MyIdeaName();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so every query passed in must select all eight columns, as SELECT * does.
                idea.setIdeaId(cursor.getInt(cursor.getColumnIndexOrThrow("idea_id")));
                idea.setIdeaName(cursor.getString(cursor.getColumnIndexOrThrow("idea_name")));
                idea.setIdeaDesc(cursor.getString(cursor.getColumnIndexOrThrow("idea_desc")));
                idea.setSpaceId(cursor.getString(cursor.getColumnIndexOrThrow("space_id")));
                idea.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
                idea.setCreatedSpaceDate(cursor.getString(cursor.getColumnIndexOrThrow("created_space_date")));
                idea.setModifiedSpaceDate(cursor.getString(cursor.getColumnIndexOrThrow("modified_space_date")));
                idea.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                ideas.add(idea);
            }
        }
        return ideas;
    }

    private List<MyIdeaVisualizationImageDetails> visualizations(String ideaId) {
        List<MyIdeaVisualizationImageDetails> list = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT id, image_path FROM my_idea_visualizations WHERE idea_id = ? ORDER BY id DESC",
                new String[]{ideaId})) {
            while (cursor.moveToNext()) {
                // Columns are read by position, so the SELECT order has to match the constructor's
                // arguments.
                list.add(new MyIdeaVisualizationImageDetails(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return list;
    }

    private List<MyIdeaVisualizationColorDetails> visualizationColours(String ideaId) {
        List<MyIdeaVisualizationColorDetails> list = new ArrayList<>();
        // The inner join on my_idea_visualizations limits rows to this idea. The left join keeps a
        // row whose colour is absent from colours, giving it a null label and collection.
        try (Cursor cursor = db().rawQuery("SELECT v.visualization_id, v.colour_uid, c.primary_label, c.collection_id"
                + " FROM my_idea_visualization_colours v JOIN my_idea_visualizations m ON m.id = v.visualization_id"
                + " LEFT JOIN colours c ON c.uid = v.colour_uid WHERE m.idea_id = ? ORDER BY v.id", new String[]{ideaId})) {
            while (cursor.moveToNext()) {
                list.add(new MyIdeaVisualizationColorDetails(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3)));
            }
        }
        return list;
    }

    private List<MyIdeaPhoto> photos(String ideaId) {
        List<MyIdeaPhoto> list = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT id, photo_path FROM my_idea_photos WHERE idea_id = ? ORDER BY id DESC",
                new String[]{ideaId})) {
            while (cursor.moveToNext()) {
                list.add(new MyIdeaPhoto(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return list;
    }

    private List<MyIdeaColourDetails> colours(String ideaId) {
        List<MyIdeaColourDetails> list = new ArrayList<>();
        // The left join keeps saved colours that are missing from colours, with null label and
        // rgb. space_id comes from my_idea_colours, which addColourToIdea never fills.
        try (Cursor cursor = db().rawQuery("SELECT i.id, i.colour_uid, c.primary_label, c.rgb, i.collection_id, i.space_id"
                + " FROM my_idea_colours i LEFT JOIN colours c ON c.uid = i.colour_uid WHERE i.idea_id = ? ORDER BY i.id DESC",
                new String[]{ideaId})) {
            while (cursor.moveToNext()) {
                // Every column, the numeric row id included, is read with getString, so ids arrive
                // in text form.
                list.add(new MyIdeaColourDetails(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return list;
    }

    private List<MyIdeaProductDetails> products(String ideaId) {
        List<MyIdeaProductDetails> list = new ArrayList<>();
        // The product name is null when no products row has that product_id. space_id comes from
        // my_idea_products, which addProductToIdea never fills.
        try (Cursor cursor = db().rawQuery("SELECT i.id, i.product_id, p.name, i.colour_uid, i.collection_id, i.space_id"
                + " FROM my_idea_products i LEFT JOIN products p ON p.product_id = i.product_id WHERE i.idea_id = ? ORDER BY i.id DESC",
                new String[]{ideaId})) {
            while (cursor.moveToNext()) {
                list.add(new MyIdeaProductDetails(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return list;
    }

    private List<MyIdeaNote> notes(String ideaId) {
        List<MyIdeaNote> list = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT id, note_name, note_desc FROM my_idea_notes WHERE idea_id = ? ORDER BY id DESC",
                new String[]{ideaId})) {
            while (cursor.moveToNext()) {
                // Each note is read as id, name and description, newest first, in the order of the
                // select.
                list.add(new MyIdeaNote(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }

    private SQLiteDatabase db() {
        // Fetched on every call; the static helpers reach it through their repository argument.
        return database.getWritableDatabase();
    }
}

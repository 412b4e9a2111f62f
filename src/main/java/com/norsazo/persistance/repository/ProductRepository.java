/*
 * Reads the products table, the product_colours link table and the testers table, and upserts
 * products handed in by the caller. Most reads are RxJava sources whose SQL runs on subscription
 * through the private products and strings helpers, which use the readable database.
 * saveProductWithDate writes at once on the caller's thread. The sheen, sub-category and location
 * fields are empty Maybes, while allProductTypes reruns its query for each subscriber.
 */
package com.norsazo.persistance.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsazo.entity.brands.Products;
import com.norsazo.entity.productstocolor.ProductsToColorFamily;
import com.norsazo.entity.testers.Testers;
import com.norsazo.persistance.AppDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * The app's paint products, their colour families and the tester pots.
 */
public final class ProductRepository {
    private final AppDatabase database;
    /**
     * Maybe.empty completes at once without a value, so subscribers of these three fields get only
     * onComplete.
     */
    public final Maybe<List<String>> allSheenTypes = Maybe.empty();
    public final Maybe<List<String>> allSubCatagoriesProducts = Maybe.empty();
    public final Maybe<List<String>> allLocationsProducts = Maybe.empty();
    public final Maybe<List<String>> allProductTypes;

    private ProductRepository(Context context) {
        database = AppDatabase.getInstance(context);
        // Built once in the constructor but lazy: fromCallable runs the DISTINCT query at each
        // subscription, not here. A null category would appear as a null entry, sorted first.
        allProductTypes = Maybe.fromCallable(() -> strings("SELECT DISTINCT category_name FROM products ORDER BY category_name"));
    }

    public static ProductRepository getInstance(Context context) {
        return new ProductRepository(context);
    }

    /** The products of both lists, each once. */
    public static List getAllProducts(ProductRepository repository, List first, List second) {
        // For example, first [A, B] and second [B, C] give [A, B, C]. Repeats already in first are
        // kept, matching uses equals, and each contains call is linear.
        List all = new ArrayList(first);
        for (Object product : second) {
            if (!all.contains(product)) {
                all.add(product);
            }
        }
        return all;
    }

    public Observable<List<Products>> getAllProducts() {
        return Observable.fromCallable(() -> products("SELECT * FROM products ORDER BY name"));
    }

    public Observable<List<Products>> getProductsForColour(String colourUid) {
        // The IN subquery returns each product once, even when it is linked to the colour several
        // times.
        return Observable.fromCallable(() -> products(
                "SELECT * FROM products WHERE product_id IN (SELECT product_id FROM product_colours WHERE colour_uid = ?) ORDER BY name",
                colourUid));
    }

    public Observable<Products> getProductById(String productId) {
        // flatMapIterable emits each matching product on its own, so an unknown id completes
        // without emitting anything.
        return Observable.fromCallable(() -> products("SELECT * FROM products WHERE product_id = ?", productId))
                .flatMapIterable(products -> products);
    }

    public Observable<List<Testers>> getTesters() {
        return Observable.fromCallable(() -> {
            List<Testers> testers = new ArrayList<>();
            for (String id : strings("SELECT product_id FROM testers")) {
                Testers tester = new Testers();
                // Only the product id is set on each tester.
                tester.setProductId(id);
                testers.add(tester);
            }
            return testers;
        });
    }

    /** The colour families the product comes in, each with its colours' uids. */
    public Observable<ArrayList<ProductsToColorFamily>> getColourFamilies(String productId) {
        return Observable.fromCallable(() -> {
            // LinkedHashMap keeps the families in the order each first appears in rowid order. For
            // example, rows (Matt, a), (Gloss, b), (Matt, c) give Matt with [a, c], then Gloss
            // with [b].
            Map<String, ProductsToColorFamily> families = new LinkedHashMap<>();
            try (Cursor cursor = db().rawQuery(
                    "SELECT family, colour_uid FROM product_colours WHERE product_id = ? ORDER BY rowid", new String[]{productId})) {
                while (cursor.moveToNext()) {
                    ProductsToColorFamily family = families.get(cursor.getString(0));
                    if (family == null) {
                        family = new ProductsToColorFamily();
                        family.setName(cursor.getString(0));
                        family.setColours(new ArrayList<>());
                        families.put(family.getName(), family);
                    }
                    family.getColours().add(cursor.getString(1));
                }
            }
            return new ArrayList<>(families.values());
        });
    }

    public void saveProductWithDate(List<Products> products) {
        // Asks for the writable database directly, because db() in this class returns the readable
        // one.
        SQLiteDatabase db = database.getWritableDatabase();
        for (Products product : products) {
            ContentValues values = new ContentValues();
            values.put("product_id", product.getProductId());
            values.put("name", product.getName());
            values.put("category_name", product.getCategoryName());
            values.put("tinted_or_ready_mix", product.getTintedOrReadyMix());
            values.put("spreading_rate", product.getSpreadingRate());
            values.put("number_of_coats", product.getNumberOfCoats());
            values.put("packshot_filepath", product.getPackshotFilepath());
            values.put("description", product.getDescription());
            // CONFLICT_REPLACE deletes any row that clashes on a unique constraint and inserts
            // this one, so saving a product again overwrites it. Each insert is its own statement,
            // with no transaction around the loop.
            db.insertWithOnConflict("products", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private List<Products> products(String sql, String... args) {
        List<Products> products = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Products product = new Products();
                product.setProductId(cursor.getString(cursor.getColumnIndexOrThrow("product_id")));
                product.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                product.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                product.setTintedOrReadyMix(cursor.getString(cursor.getColumnIndexOrThrow("tinted_or_ready_mix")));
                // spreading_rate is read as a float and number_of_coats as an int.
                product.setSpreadingRate(cursor.getFloat(cursor.getColumnIndexOrThrow("spreading_rate")));
                product.setNumberOfCoats(cursor.getInt(cursor.getColumnIndexOrThrow("number_of_coats")));
                product.setPackshotFilepath(cursor.getString(cursor.getColumnIndexOrThrow("packshot_filepath")));
                product.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                products.add(product);
            }
        }
        return products;
    }

    private List<String> strings(String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Only the first selected column is read, so callers select a single column.
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private SQLiteDatabase db() {
        return database.getReadableDatabase();
    }
}

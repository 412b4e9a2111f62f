/*
 * Reads a product's packs from the local database as Article objects, ordered by pack size in
 * litres. Each getInstance call builds a new repository, but all of them share the one
 * AppDatabase. The query runs only when the Observable is subscribed, on the subscriber's thread,
 * and emits one list, which is empty when the product has no packs.
 */
package com.norsazo.persistance.repository;

import android.content.Context;
import android.database.Cursor;

import com.norsazo.entity.sku.Article;
import com.norsazo.persistance.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The packs a product comes in, smallest first.
 */
public final class ArticleRepository {
    private final AppDatabase database;

    private ArticleRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static ArticleRepository getInstance(Context context) {
        return new ArticleRepository(context);
    }

    /** The product's packs; any of them is tinted to the colour, so all packs apply. */
    public Observable<List<Article>> getArticlesForGivenProductAndColor(String colourId, String productId) {
        return getArticlesForGivenProduct(productId);
    }

    public Observable<List<Article>> getArticlesForGivenProduct(String productId) {
        return Observable.fromCallable(() -> {
            List<Article> articles = new ArrayList<>();
            // try-with-resources closes the cursor even when reading a row throws.
            try (Cursor cursor = database.getReadableDatabase().rawQuery(
                    "SELECT * FROM articles WHERE product_id = ? ORDER BY pack_size_litres", new String[]{productId})) {
                while (cursor.moveToNext()) {
                    Article article = new Article();
                    // A missing column makes getColumnIndexOrThrow throw, so the Observable ends
                    // in an error rather than reading another column.
                    article.setArticleNumber(cursor.getString(cursor.getColumnIndexOrThrow("article_number")));
                    // The id comes from the argument, not the row, since the query already filters
                    // on it.
                    article.setProductId(productId);
                    article.setPackSizeInLitres(cursor.getDouble(cursor.getColumnIndexOrThrow("pack_size_litres")));
                    article.setFriendlyPackSize(cursor.getString(cursor.getColumnIndexOrThrow("friendly_pack_size")));
                    // Prices are kept as the stored text, both raw and display forms.
                    article.setPrice(cursor.getString(cursor.getColumnIndexOrThrow("price")));
                    article.setFriendlyPrice(cursor.getString(cursor.getColumnIndexOrThrow("friendly_price")));
                    articles.add(article);
                }
            }
            return articles;
        });
    }
}

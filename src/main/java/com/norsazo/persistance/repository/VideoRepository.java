/*
 * Reads the videos and video_guides tables synchronously, on the caller's thread, into Video and
 * VideoGuide objects in rowid order. Both methods read the same four columns by name.
 */
package com.norsazo.persistance.repository;

import android.content.Context;
import android.database.Cursor;

import com.norsazo.entity.videoguide.VideoGuide;
import com.norsazo.entity.videos.Video;
import com.norsazo.persistance.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's videos and its how-to video guides.
 */
public final class VideoRepository {
    private final AppDatabase database;

    private VideoRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static VideoRepository getInstance(Context context) {
        return new VideoRepository(context);
    }

    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        // No placeholders, so the selection args are null. The cursor closes even when a column
        // lookup throws.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM videos ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                Video video = new Video();
                video.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow("video_id")));
                video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                video.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                // The thumbnail_tablet column feeds setThumbnailIpadTablet here, but
                // setThumbnailTablet on VideoGuide below.
                video.setThumbnailIpadTablet(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_tablet")));
                videos.add(video);
            }
        }
        return videos;
    }

    public List<VideoGuide> getVideoGuides() {
        List<VideoGuide> guides = new ArrayList<>();
        // Same query shape on a different table. A missing column makes getColumnIndexOrThrow
        // throw IllegalArgumentException to the caller.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM video_guides ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                VideoGuide guide = new VideoGuide();
                guide.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow("video_id")));
                guide.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                guide.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                guide.setThumbnailTablet(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_tablet")));
                guides.add(guide);
            }
        }
        return guides;
    }
}

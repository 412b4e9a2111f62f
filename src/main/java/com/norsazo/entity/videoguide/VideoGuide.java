/*
 * Mutable bean for a video guide: a video id, a title, a thumbnail and a separate tablet
 * thumbnail. Every field starts null from the no-argument constructor and is set only through the
 * setters, which do no checking.
 */
package com.norsazo.entity.videoguide;

/**
 * A how-to video guide.
 */
public class VideoGuide {
    private String videoId;
    private String title;
    private String thumbnail;
    private String thumbnailTablet;

    public VideoGuide() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailTablet() {
        return thumbnailTablet;
    }

    public void setThumbnailTablet(String thumbnailTablet) {
        this.thumbnailTablet = thumbnailTablet;
    }
}

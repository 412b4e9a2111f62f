/*
 * Mutable bean for a video on the videos screen: a video id, a title, a thumbnail and a tablet
 * thumbnail, named thumbnailIpadTablet. All fields start null and are set through setters that do
 * no checking.
 */
package com.norsazo.entity.videos;

/**
 * A video of the videos screen.
 */
public class Video {
    private String videoId;
    private String title;
    private String thumbnail;
    private String thumbnailIpadTablet;

    public Video() {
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

    public String getThumbnailIpadTablet() {
        return thumbnailIpadTablet;
    }

    public void setThumbnailIpadTablet(String thumbnailIpadTablet) {
        this.thumbnailIpadTablet = thumbnailIpadTablet;
    }
}

package com.ai.gallerypro.imagemanager.model;

import java.util.Objects;

/**
 * One video of the Videos tab: its file path and display name, and whether it is selected.
 * Two items are equal when their paths are, so a list drops an item by path.
 */
public class VideoItem {
    private final String videoPath;
    private final String displayName;
    private boolean selected;

    public VideoItem(String videoPath, String displayName) {
        this.videoPath = videoPath;
        this.displayName = displayName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoItem && Objects.equals(videoPath, ((VideoItem) o).videoPath);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(videoPath);
    }
}

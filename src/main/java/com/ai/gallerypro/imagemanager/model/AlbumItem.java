package com.ai.gallerypro.imagemanager.model;

import java.util.List;

/**
 * One album of the Albums tab: its bucket name, the cover image path and the paths of its images.
 */
public class AlbumItem {
    private String name;
    private String coverImage;
    private List<String> imagePaths;
    private boolean selected;

    public AlbumItem(String name, String coverImage, List<String> imagePaths) {
        this.name = name;
        this.coverImage = coverImage;
        this.imagePaths = imagePaths;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

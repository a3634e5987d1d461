package com.ai.gallerypro.imagemanager.model;

import java.util.Date;
import java.util.Objects;

/**
 * One row of the photo grids: an image file path with the date it was taken, or a header row
 * (empty url) that stands for the day or month of that date.
 */
public class ImageItem {
    private String imageUrl;
    private Date dateTaken;
    private boolean isHeader;
    private boolean isSelected;

    public ImageItem(String imageUrl, Date dateTaken, boolean isHeader) {
        this.imageUrl = imageUrl;
        this.dateTaken = dateTaken;
        this.isHeader = isHeader;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getDateTaken() {
        return dateTaken;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        return isHeader == other.isHeader && Objects.equals(imageUrl, other.imageUrl)
                && Objects.equals(dateTaken, other.dateTaken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, dateTaken, isHeader);
    }
}

/*
 * Holds one path; StickerAdapter cuts the asset-URL prefix off it to open the file from the
 * assets.
 */
package com.sytetro.tattoo.photoeditor.model;

/**
 * One sticker of the grid, named by its path, "file:///android_asset/<folder>/<n>.png".
 */
public class StickerItem {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}

/*
 * Plain data holder for a category's id, the drawable resource shown in the category strip, and
 * its display name. Until the setters run, these are 0, 0 and null.
 */
package com.sytetro.tattoo.photoeditor.model;

/**
 * A sticker category: its id names the asset folder of its stickers.
 */
public class StickerCategory {
    private int id;
    private int imageResId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

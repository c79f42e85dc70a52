/*
 * Plain holder for one category_name row as CategoryRepository reads it: id, ayah count, thumbnail
 * text and title. Each value is set through a setter after the no-argument constructor.
 */
package com.elrevio.markazulquran.books.dua_in_quran.model;

public class Category {
    private long categoryId;
    /**
     * A primitive long, so it reads 0 until set; it is filled from category_name.ayah_count.
     */
    private long ayahCount;
    private String thumbText;
    private String categoryTitle;

    public long getCategoryId() {
        return categoryId;
    }

    public long getAyahCount() {
        return ayahCount;
    }

    public String getThumbText() {
        return thumbText;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setAyahCount(long ayahCount) {
        this.ayahCount = ayahCount;
    }

    public void setThumbText(String thumbText) {
        this.thumbText = thumbText;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}

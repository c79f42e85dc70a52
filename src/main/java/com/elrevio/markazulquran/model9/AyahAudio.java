/*
 * Plain mutable holder for one ayah's audio: page, ayah number, local path, download url, file
 * name and a downloaded flag.
 */
package com.elrevio.markazulquran.model9;

public class AyahAudio {
    /**
     * page and ayahNumber have package access, so other model9 classes can read and write them
     * directly as well as through the accessors.
     */
    int page;
    private String path;
    private String url;
    int ayahNumber;
    private String fileName;
    private boolean downloaded;

    public String getFileName() {
        return fileName;
    }

    public int getAyahNumber() {
        return ayahNumber;
    }

    public String getPath() {
        return path;
    }

    public int getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Surah.isFullyDownloaded reads this flag for each child.
     */
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setAyahNumber(int ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

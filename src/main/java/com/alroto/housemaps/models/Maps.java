package com.alroto.housemaps.models;

/**
 * One card of the description and guide lists: HTML text (or null) and an image (or 0).
 */
public class Maps {
    private final String text;
    private final String type;
    private final int image;
    private final String title;
    private final String link;
    private final String size;

    public Maps(String text, String type, int image, String title, String link, String size) {
        this.text = text;
        this.type = type;
        this.image = image;
        this.title = title;
        this.link = link;
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}

package com.alroto.housemaps.models;

/**
 * A map of the list, as the server's data.json.txt gives it; link is the address of its file.
 */
public class SkinModel {
    private String name;
    private String skin_type;
    private String link;

    public String getName() {
        return name;
    }

    public String getSkin_type() {
        return skin_type;
    }

    public String getLink() {
        return link;
    }
}

package net.quavilin.chat.model;

import gd.b_2;

/** One image of a message's gallery, as the gallery JSON (img_chat_json) lists it. */
public class ObjImages {
    @b_2("path")
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

/*
 * Holds a code, an error and two image strings, image and image_min, with plain getters and
 * setters.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjChatImage {
    /**
     * Starts at -1 instead of the int default 0, so an instance whose code was never set reads
     * differently from one set to 0.
     */
    @b_2("code")
    private int code = -1;

    @b_2("error")
    private String error;

    @b_2("image")
    private String image;

    @b_2("image_min")
    private String image_min;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getImage() {
        return image;
    }

    public String getImage_min() {
        return image_min;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_min(String image_min) {
        this.image_min = image_min;
    }
}

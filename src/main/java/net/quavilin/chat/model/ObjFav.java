/*
 * Holds cntFav, isFav, error and code with plain getters and setters and no other logic.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjFav {
    @b_2("cnt_fav")
    private int cntFav;

    /**
     * A Boolean wrapper: it reads null when unset, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    @b_2("is_fav")
    private Boolean isFav;

    @b_2("error")
    private String error;

    @b_2("code")
    private int code;

    public int getCntFav() {
        return cntFav;
    }

    public Boolean getIsFav() {
        return isFav;
    }

    public String getError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public void setIsFav(Boolean isFav) {
        this.isFav = isFav;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCntFav(int cntFav) {
        this.cntFav = cntFav;
    }
}

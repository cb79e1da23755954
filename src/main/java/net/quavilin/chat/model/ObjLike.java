/*
 * Holds cntLik, cntRat, isLike, error and code with plain getters and setters.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjLike {
    /**
     * Its keys are "cnt_lik" and "cnt_rat", which differ from the "cnt_like" and "cnt_rating" keys
     * on ObjChat's counters.
     */
    @b_2("cnt_lik")
    private int cntLik;

    @b_2("cnt_rat")
    private int cntRat;

    /**
     * A Boolean wrapper like ObjChat's isLike, so it reads null when unset and throws
     * NullPointerException if unboxed then.
     */
    @b_2("is_like")
    private Boolean isLike;

    @b_2("error")
    private String error;

    @b_2("code")
    private int code;

    public int getCntLik() {
        return cntLik;
    }

    public int getCntRat() {
        return cntRat;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public String getError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public void setIsLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCntLik(int cntLik) {
        this.cntLik = cntLik;
    }

    public void setCntRat(int cntRat) {
        this.cntRat = cntRat;
    }
}

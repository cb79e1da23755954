/*
 * Holds a code, an idPost and an error string with plain getters and setters; idPost is an Integer
 * that reads null when unset, while code is an int that reads 0.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjChat0 {
    @b_2("code")
    private int code;

    @b_2("id_post")
    private Integer idPost;

    @b_2("error")
    private String error;

    public int getCode() {
        return code;
    }

    public Integer getIdPost() {
        return idPost;
    }

    public String getError() {
        return error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIdPost(Integer idPost) {
        this.idPost = idPost;
    }

    public void setError(String error) {
        this.error = error;
    }
}

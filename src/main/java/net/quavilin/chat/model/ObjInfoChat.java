/*
 * Holds eight values, code, error and six int counts and flags, with a getter and setter for each;
 * nothing is derived or checked, and unset ints read 0.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjInfoChat {

    @b_2("code")
    private int code;

    @b_2("cnt_users")
    private int cntUsers;

    @b_2("count_new")
    private int countNew;

    @b_2("error")
    private String error;

    @b_2("notyf_users")
    private int notyfUsers;

    /**
     * notyfEnabled, isFavorites and isFavoritesAdmin are ints, not booleans; this class gives no
     * meaning to their values.
     */
    @b_2("notyf_enabled")
    private int notyfEnabled;

    @b_2("is_favorites")
    private int isFavorites;

    /**
     * Uses the same key, "is_favorites_admin", as the ObjChat field of the same name, but the two
     * classes share no code, so copying a value between them is left to callers.
     */
    @b_2("is_favorites_admin")
    private int isFavoritesAdmin;

    public int getCntUsers() {
        return cntUsers;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public int getNotyfUsers() {
        return notyfUsers;
    }

    public int getNotyfEnabled() {
        return notyfEnabled;
    }

    public int getCountNew() {
        return countNew;
    }

    public int getIsFavorites() {
        return isFavorites;
    }

    public void setCntUsers(int cntUsers) {
        this.cntUsers = cntUsers;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setNotyfUsers(int notyfUsers) {
        this.notyfUsers = notyfUsers;
    }

    public void setNotyfEnabled(int notyfEnabled) {
        this.notyfEnabled = notyfEnabled;
    }

    public void setCountNew(int countNew) {
        this.countNew = countNew;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }


    /**
     * Declared after the other setters but behaves like them, reading and writing isFavoritesAdmin
     * only.
     */
    public int getIsFavoritesAdmin() {
        return isFavoritesAdmin;
    }

    public void setIsFavoritesAdmin(int isFavoritesAdmin) {
        this.isFavoritesAdmin = isFavoritesAdmin;
    }
}

/*
 * Reads the error text and numeric code returned by logout and deleteAccount; a code absent from
 * the reply stays null, not zero.
 */
package net.quavilin.auth.model;

import com.google.gson.annotations.SerializedName;

public class AuthSimpleResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("code")
    private Long code;

    public Long getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}

/*
 * Maps the JSON reply of the sign-in calls, including a nested AuthDevice, through Gson. Values
 * come only from parsing, since the class has getters but no setters. Numeric fields are boxed
 * Long or Integer, so a key absent from the reply leaves null rather than zero.
 */
package net.quavilin.auth.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("device")
    private AuthDevice device;

    /**
     * Flags such as is_auth are read as Long. Unboxing one that the reply left out, as in
     * getIsAuth() == 1 when it is null, throws NullPointerException.
     */
    @SerializedName("is_auth")
    private Long isAuth;

    @SerializedName("is_admin")
    private Long isAdmin;

    @SerializedName("is_moderator")
    private Long isModerator;

    @SerializedName("is_add_post")
    private Long isAddPost;

    @SerializedName("my_name")
    private String myName;

    @SerializedName("id_id")
    private Long idId;

    @SerializedName("id_user")
    private Integer idUser;

    @SerializedName("url_profile")
    private String urlProfile;

    @SerializedName("img_path")
    private String imgPath;

    @SerializedName("img_dir")
    private String imgDir;

    /**
     * error and code use the same keys as AuthSimpleResponse, so one error check can serve both
     * reply types.
     */
    @SerializedName("error")
    private String error;

    @SerializedName("code")
    private Long code;

    @SerializedName("cup")
    private String cup;

    @SerializedName("login")
    private String login;

    public Long getCode() {
        return code;
    }

    public String getCup() {
        return cup;
    }

    public AuthDevice getDevice() {
        return device;
    }

    public String getError() {
        return error;
    }

    public Long getIdId() {
        return idId;
    }

    public Integer getIdUser() {
        return idUser;
    }

    public String getImgDir() {
        return imgDir;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Long getIsAddPost() {
        return isAddPost;
    }

    public Long getIsAdmin() {
        return isAdmin;
    }

    public Long getIsAuth() {
        return isAuth;
    }

    public Long getIsModerator() {
        return isModerator;
    }

    public String getLogin() {
        return login;
    }

    public String getMyName() {
        return myName;
    }

    public String getUrlProfile() {
        return urlProfile;
    }
}

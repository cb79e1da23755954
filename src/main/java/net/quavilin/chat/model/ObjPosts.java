/*
 * Holds one posts reply: a list of PostsDatum entries plus the viewer's name, city, points, role
 * flags and two display switches. Each field is tagged by b_2 with an underscore key and is
 * reached through a plain getter and setter.
 */
package net.quavilin.chat.model;

import gd.b_2;

import java.util.List;

public class ObjPosts {

/**
 * Starts as null, not an empty list, so getData returns null until setData runs and callers must
 * check before iterating.
 */
@b_2("data")
private List<PostsDatum> data = null;
@b_2("code")
private int code;
@b_2("is_add_post")
private int isAddPost;
@b_2("bottom_text")
private String bottomText;
@b_2("cnt_points")
private int cntPoints;
@b_2("my_name")
private String myName;
@b_2("my_city")
private String myCity;
/**
 * The add-post, admin and moderator flags are ints while the two show flags below are booleans;
 * callers compare the ints themselves.
 */
@b_2("is_admin")
private int isAdmin;
@b_2("is_moderator")
private int isModerator;
@b_2("is_show_rost")
private boolean isShowRost;
@b_2("is_show_ves")
private boolean isShowVes;

public List<PostsDatum> getData() {
return data;
}

public void setData(List<PostsDatum> data) {
this.data = data;
}

public int getCode() {
return code;
}

public void setCode(int code) {
this.code = code;
}

public int getIsAddPost() {
return isAddPost;
}

public void setIsAddPost(int isAddPost) {
this.isAddPost = isAddPost;
}

public String getBottomText() {
return bottomText;
}

public void setBottomText(String bottomText) {
this.bottomText = bottomText;
}

public int getCntPoints() {
return cntPoints;
}

public void setCntPoints(int cntPoints) {
this.cntPoints = cntPoints;
}

public String getMyName() {
return myName;
}

public void setMyName(String myName) {
this.myName = myName;
}

public String getMyCity() {
return myCity;
}

public void setMyCity(String myCity) {
this.myCity = myCity;
}

public int getIsAdmin() {
return isAdmin;
}

public void setIsAdmin(int isAdmin) {
this.isAdmin = isAdmin;
}

public int getIsModerator() {
return isModerator;
}

public void setIsModerator(int isModerator) {
this.isModerator = isModerator;
}

public boolean isIsShowRost() {
return isShowRost;
}

public void setIsShowRost(boolean isShowRost) {
this.isShowRost = isShowRost;
}

public boolean isIsShowVes() {
return isShowVes;
}

public void setIsShowVes(boolean isShowVes) {
this.isShowVes = isShowVes;
}

}

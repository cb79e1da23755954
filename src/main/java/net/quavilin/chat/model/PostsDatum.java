/*
 * One post in an ObjPosts list: ids, title, date text, message, new-message count, author name and
 * image, plus int status flags, each tagged by b_2 with an underscore key and held with plain
 * getters and setters.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class PostsDatum {

@b_2("id")
private int id;
@b_2("id_user")
private int id_user;
@b_2("title")
private String title;
/**
 * Date kept as the raw string given; nothing here parses or orders it.
 */
@b_2("dt")
private String dt;
@b_2("msg")
private String msg;
@b_2("col_new_msg")
private int colNewMsg;
@b_2("is_pro")
private int isPro;
@b_2("name")
private String name;
@b_2("img_path")
private String imgPath;
/**
 * The del, enabled, is_pro and secret-chat flags are plain ints; this class gives their values no
 * meaning, so callers decide which numbers count as set.
 */
@b_2("del")
private int del;
@b_2("enabled")
private int enabled;
/**
 * The only boxed field, so it is null when never set rather than false; unboxing it then throws
 * NullPointerException.
 */
@b_2("is_edit_user_moderator")
private Boolean is_edit_user_moderator;
@b_2("is_secret_chat")
private int is_secret_chat;

public int getId() {
return id;
}

public void setId(int id) {
this.id = id;
}

public int getId_user() {
return id_user;
}

public void setId_user(int id_user) {
this.id_user = id_user;
}

public String getTitle() {
return title;
}

public void setTitle(String title) {
this.title = title;
}

public String getDt() {
return dt;
}

public void setDt(String dt) {
this.dt = dt;
}

public String getMsg() {
return msg;
}

public void setMsg(String msg) {
this.msg = msg;
}

public int getColNewMsg() {
return colNewMsg;
}

public void setColNewMsg(int colNewMsg) {
this.colNewMsg = colNewMsg;
}

public int getIsPro() {
return isPro;
}

public void setIsPro(int isPro) {
this.isPro = isPro;
}

public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}

public String getImgPath() {
return imgPath;
}

public void setImgPath(String imgPath) {
this.imgPath = imgPath;
}

public int getDel() {
return del;
}

public void setDel(int del) {
this.del = del;
}

public int getEnabled() {
return enabled;
}

public void setEnabled(int enabled) {
this.enabled = enabled;
}

public Boolean getIs_edit_user_moderator() {
    return is_edit_user_moderator;
}

public void setIs_edit_user_moderator(Boolean is_edit_user_moderator) {
    this.is_edit_user_moderator = is_edit_user_moderator;
}

public int getIs_secret_chat() {
    return is_secret_chat;
}

public void setIs_secret_chat(int is_secret_chat) {
    this.is_secret_chat = is_secret_chat;
}
}

/*
 * Holds a code, ids for a chat and a post, tip, the texts postMsg, name, email, title and msg, and
 * int isAdmin and isModerator values, with a getter and setter for each and no logic. ObjNotyfs
 * carries the same keys apart from code, plus max_id and lic_id.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjMeMsg {
    @b_2("code")
    private int code;

    @b_2("id_chat")
    private int idChat;

    /**
     * An int here, so an unset value reads 0, whereas ObjChat0 keeps id_post as an Integer that
     * can be null.
     */
    @b_2("id_post")
    private int idPost;

    @b_2("tip")
    private int tip;

    /**
     * postMsg and msg are separate strings; setting one does not touch the other.
     */
    @b_2("post_msg")
    private String postMsg;

    @b_2("name")
    private String name;

    /**
     * Stored exactly as given, with no format check.
     */
    @b_2("email")
    private String email;

    @b_2("title")
    private String title;

    @b_2("msg")
    private String msg;

    /**
     * isAdmin and isModerator are ints like ObjChat's fields with the same keys; nothing here
     * interprets them.
     */
    @b_2("is_admin")
    private int isAdmin;

    @b_2("is_moderator")
    private int isModerator;

    public int getCode() {
        return code;
    }

    public int getIdChat() {
        return idChat;
    }

    public int getIdPost() {
        return idPost;
    }

    public int getTip() {
        return tip;
    }

    public String getPostMsg() {
        return postMsg;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIdChat(int idChat) {
        this.idChat = idChat;
    }
    public void setIdPost(int idPost) {
        this.idPost = idPost;
    }
    public void setTip(int tip) {
        this.tip = tip;
    }
    public void setPostMsg(String postMsg) {
        this.postMsg = postMsg;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setMsg(String msg) {
        this.msg = msg;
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
}

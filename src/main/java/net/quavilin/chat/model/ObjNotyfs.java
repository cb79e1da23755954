/*
 * Holds twelve values for one entry: ids for a chat and a post, maxId, licId, tip, the texts
 * postMsg, name, email, title and msg, and int isAdmin and isModerator. Each has a plain getter
 * and setter; nothing is validated, unset ints read 0 and unset strings read null.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjNotyfs {
    @b_2("id_chat")
    private int idChat;

    @b_2("id_post")
    private int idPost;

    /**
     * maxId and licId have no counterpart in ObjMeMsg, which otherwise shares these keys and adds
     * code, a field this class lacks.
     */
    @b_2("max_id")
    private int maxId;

    @b_2("lic_id")
    private int licId;

    @b_2("tip")
    private int tip;

    @b_2("post_msg")
    private String postMsg;

    @b_2("name")
    private String name;

    @b_2("email")
    private String email;

    @b_2("title")
    private String title;

    @b_2("msg")
    private String msg;

    @b_2("is_admin")
    private int isAdmin;

    @b_2("is_moderator")
    private int isModerator;


    public int getIsModerator() {
        return isModerator;
    }

    public int getIsAdmin() {
        return isAdmin;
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

    public int getMaxId() {
        return maxId;
    }

    public int getLicId() {
        return licId;
    }

    /**
     * The parameter is named chat_id, but it sets idChat, the field keyed "id_chat".
     */
    public void setIdChat(int chat_id) {
        this.idChat = chat_id;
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

    /**
     * setLicId and setMaxId store any int, including negatives, without comparing it to idPost or
     * to each other.
     */
    public void setLicId(int licId) {
        this.licId = licId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsModerator(int isModerator) {
        this.isModerator = isModerator;
    }
}

/*
 * Holds one chat entry as a flat set of fields with paired getters and setters, and no logic
 * beyond the null check in getUrlProfile. All fields but isSelected, nativeAd and isHideShow carry
 * a @b_2 key string in snake_case, such as "img_path"; those three have no key and keep their
 * initial values until a setter changes them. Nothing is validated or derived, so any value a
 * caller stores comes back unchanged. Only the implicit no-argument constructor exists, so every
 * field starts at its Java default unless it is initialised here.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjChat {
    private boolean isSelected = false;

    @b_2("id")
    private int id;

    /**
     * Boolean wrappers such as this one read null when nothing was stored, unlike primitive flags
     * such as isShowRost that read false; their getters return the wrapper, so unboxing a null one
     * into a boolean throws NullPointerException.
     */
    @b_2("is_point_maggi")
    private Boolean isPointMaggi;

    @b_2("is_point_sport")
    private Boolean isPointSport;

    @b_2("is_point")
    private Boolean isPoint;

    @b_2("is_favorite")
    private Boolean isFavorite;

    @b_2("is_owner")
    private Boolean isOwner;

    @b_2("is_like")
    private Boolean isLike;

    @b_2("img_path")
    private String imgPath;

    @b_2("image_hash")
    private String imageHash;

    /**
     * Role and state flags such as this one, isPay, isAdmin and isBan are ints, not booleans;
     * nothing here limits or interprets their values, and an unset one reads 0.
     */
    @b_2("is_moderator")
    private int isModerator;

    @b_2("version_app")
    private String versionApp;

    /**
     * A String, separate from the int id; nothing here keeps the two in step.
     */
    @b_2("id_id")
    private String idId;

    @b_2("super_ves")
    private String superVes;

    @b_2("this_month")
    private int thisMonth;

    @b_2("last_month")
    private int lastMonth;

    @b_2("tip")
    private int tip;

    @b_2("is_edit")
    private Boolean isEdit;

    @b_2("is_private_chat")
    private Boolean isPrivateChat;

    /**
     * Primitive, so an unset value reads false rather than null; its getter is named isIsShowRost.
     */
    @b_2("is_show_rost")
    private boolean isShowRost;

    @b_2("is_show_ves")
    private boolean isShowVes;

    /**
     * rost is an int while ves, thisVes and superVes are Strings, so any number held in those
     * comes back as text for the caller to parse.
     */
    @b_2("rost")
    private int rost;

    @b_2("ves")
    private String ves;

    @b_2("this_ves")
    private String thisVes;

    @b_2("city")
    private String city;

    /**
     * idParent, idUserParent, nameParent and msgParent are stored independently; nothing here
     * checks that they agree with each other or with id and idUser.
     */
    @b_2("id_parent")
    private int idParent;

    @b_2("id_user")
    private int idUser;

    @b_2("id_user_parent")
    private int idUserParent;

    @b_2("name_parent")
    private String nameParent;

    @b_2("button_pay")
    private int buttonPay;

    /**
     * imgChat, imgChatMin and their Json variants are four separate strings; setting one leaves
     * the others unchanged.
     */
    @b_2("img_chat")
    private String imgChat;

    @b_2("img_chat_min")
    private String imgChatMin;

    @b_2("img_chat_json")
    private String imgChatJson;

    @b_2("img_chat_min_json")
    private String imgChatMinJson;

    @b_2("msg_parent")
    private String msgParent;

    @b_2("is_pay")
    private int isPay;

    @b_2("is_pay_maggi")
    private int isPayMaggi;

    @b_2("is_pay_sch")
    private int isPaySch;

    @b_2("is_admin")
    private int isAdmin;

    /**
     * Java names such as ext_file, id_order_month, is_maraphon and is_ads keep their underscores,
     * and so do their accessors, e.g. getExt_file and setIs_maraphon.
     */
    @b_2("ext_file")
    private String ext_file;

    @b_2("img")
    private String img;

    @b_2("device_info")
    private String deviceInfo;

    @b_2("os_info")
    private String osInfo;

    /**
     * Counters are plain ints starting at 0; the _all ones are stored, not summed, so cntPointAll
     * is whatever was last set, not cntPoint + cntPointMaggi + cntPointSport.
     */
    @b_2("cnt_point")
    private int cntPoint;

    @b_2("cnt_point_maggi")
    private int cntPointMaggi;

    @b_2("cnt_point_maggi_all")
    private int cntPointMaggiAll;

    @b_2("cnt_point_sport")
    private int cntPointSport;

    @b_2("cnt_point_sport_all")
    private int cntPointSportAll;

    @b_2("cnt_point_all")
    private int cntPointAll;

    @b_2("app_info")
    private String appInfo;

    @b_2("id_order_month")
    private int id_order_month;

    /**
     * An Integer rather than an int, so getIdDevice returns null when nothing was stored.
     */
    @b_2("id_device")
    private Integer idDevice;

    /**
     * Starts as "", but setPaySku accepts null and getPaySku returns whatever is held, with no
     * fallback like the one getUrlProfile applies.
     */
    @b_2(value = "pay_sku")
    private String paySku = "";

    @b_2("is_maraphon")
    private int is_maraphon;

    @b_2("cnt_reply")
    private int cntReply;

    @b_2("cnt_like")
    private int cntLike;

    @b_2("cnt_rating")
    private int cntRating;

    @b_2("cnt_favorite")
    private int cntFavorite;

    @b_2("is_ban")
    private int isBan;



    private Object nativeAd = null;

    /**
     * The explicit 0 equals the int default, so it reads 0 until set otherwise.
     */
    @b_2("is_ads")
    private int is_ads = 0;

    /**
     * Starts as "", yet setUrlProfile can still make it null, which is why its getter checks
     * before returning.
     */
    @b_2("url_profile")
    private String urlProfile = "";

    @b_2("day")
    private int day;

    @b_2("age")
    private int age;

    @b_2("name")
    private String name;

    @b_2("msg")
    private String msg;

    @b_2("dt")
    private String dt;

    @b_2("is_favorites_admin")
    private int isFavoritesAdmin;

    @b_2("is_info_favorites")
    private int isInfoFavorites;

    private boolean isHideShow = false;


    public String getAppInfo() {
        return appInfo;
    }

    public String getCity() {
        return city;
    }

    public int getDay() {
        return day;
    }

    public int getAge() {
        return age;
    }

    public String getDt() {
        return dt;
    }

    public String getPaySku() {
        return paySku;
    }

    public int getId_order_month() {
        return id_order_month;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public String getImageHash() {
        return imageHash;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getImg() {
        return img;
    }

    public int getIsPaySch() {
        return isPaySch;
    }

    public boolean isHideShow() {
        return isHideShow;
    }

    public void setPaySku(String paySku) {
        this.paySku = paySku;
    }

    public int getIsModerator() {
        return isModerator;
    }

    public int getButtonPay() {
        return buttonPay;
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public String getIdId() {
        return idId;
    }

    public String getThisVes() {
        return thisVes;
    }

    /**
     * Named isIsShowRost, not isShowRost; callers and any lookup by method name have to use this
     * exact form.
     */
    public boolean isIsShowRost() {
        return isShowRost;
    }

    public boolean isIsShowVes() {
        return isShowVes;
    }

    public String getVes() {
        return ves;
    }

    public int getRost() {
        return rost;
    }

    public int getIdParent() {
        return idParent;
    }

    public int getIdUserParent() {
        return idUserParent;
    }

    public int getIdUser() {
        return idUser;
    }

    public String getNameParent() {
        return nameParent;
    }

    public String getMsgParent() {
        return msgParent;
    }

    public String getImgChat() {
        return imgChat;
    }

    public String getImgChatMin() {
        return imgChatMin;
    }

    public String getExt_file() {
        return ext_file;
    }

    public String getImgChatMinJson() {
        return imgChatMinJson;
    }

    public String getImgChatJson() {
        return imgChatJson;
    }

    /**
     * Reads isPrivateChat despite the shorter name, and may return null like the other Boolean
     * getters.
     */
    public Boolean getPrivateChat() {
        return isPrivateChat;
    }

    public Boolean getIsEdit() {
        return isEdit;
    }

    public Boolean getIsPoint() {
        return isPoint;
    }

    public Boolean getIsPointMaggi() {
        return isPointMaggi;
    }

    public Boolean getIsPointSport() {
        return isPointSport;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public int getTip() {
        return tip;
    }

    public int getCntReply() {
        return cntReply;
    }

    public int getCntLike() {
        return cntLike;
    }

    public int getCntRating() {
        return cntRating;
    }

    public int getCntFavorite() {
        return cntFavorite;
    }

    public int getCntPointAll() {
        return cntPointAll;
    }

    public int getCntPointMaggiAll() {
        return cntPointMaggiAll;
    }

    public int getCntPointSportAll() {
        return cntPointSportAll;
    }

    public int getCntPoint() {
        return cntPoint;
    }

    public int getCntPointMaggi() {
        return cntPointMaggi;
    }

    public int getCntPointSport() {
        return cntPointSport;
    }

    public int getThisMonth() {
        return thisMonth;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public String getSuperVes() {
        return superVes;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsPayMaggi() {
        return isPayMaggi;
    }

    public int getIs_maraphon() {
        return is_maraphon;
    }

    public int getIs_ads() {
        return is_ads;
    }

    public Integer getIdDevice() {
        return idDevice;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsBan() {
        return isBan;
    }

    /**
     * Returns the stored object untyped; it is null until setNativeAd is called.
     */
    public Object getNativeAd() {
        return nativeAd;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Never returns null: a null field gives "" and any other value is returned as is, e.g. null
     * gives "" and "abc" gives "abc".
     */
    public String getUrlProfile() {
        String tmpUrlProfile = "";
        if(urlProfile!=null){
            tmpUrlProfile = urlProfile;
        }
        return tmpUrlProfile;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the unkeyed isSelected flag, false until setIsSelected(true) is called.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public int getIsFavoritesAdmin() {
        return isFavoritesAdmin;
    }
    public int getIsInfoFavorites() {
        return isInfoFavorites;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Writes isHideShow; the matching reader is isHideShow(), not getHideShow.
     */
    public void setHideShow(boolean hideShow) {
        isHideShow = hideShow;
    }

    /**
     * Accepts null; getUrlProfile still returns "" in that case.
     */
    public void setUrlProfile(String urlProfile) {
        this.urlProfile = urlProfile;
    }


    public void setImgChatJson(String imgChatJson) {
        this.imgChatJson = imgChatJson;
    }

    public void setImgChatMinJson(String imgChatMinJson) {
        this.imgChatMinJson = imgChatMinJson;
    }

    public void setMsgParent(String msgParent) {
        this.msgParent = msgParent;
    }

    public void setImgChat(String imgChat) {
        this.imgChat = imgChat;
    }

    public void setImgChatMin(String imgChatMin) {
        this.imgChatMin = imgChatMin;
    }

    public void setExt_file(String ext_file) {
        this.ext_file = ext_file;
    }

    public void setButtonPay(int buttonPay) {
        this.buttonPay = buttonPay;
    }

    public void setIdUserParent(int idUserParent) {
        this.idUserParent = idUserParent;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public void setNameParent(String nameParent) {
        this.nameParent = nameParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setIsOwner(Boolean owner) {
        isOwner = owner;
    }

    public void setIsLike(Boolean like) {
        isLike = like;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setIdId(String idId) {
        this.idId = idId;
    }

    public void setIsModerator(int isModerator) {
        this.isModerator = isModerator;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public void setThisVes(String thisVes) {
        this.thisVes = thisVes;
    }

    public void setIsShowRost(boolean isShowRost) {
        this.isShowRost = isShowRost;
    }

    public void setIsShowVes(boolean isShowVes) {
        this.isShowVes = isShowVes;
    }

    public void setVes(String ves) {
        this.ves = ves;
    }

    public void setRost(int rost) {
        this.rost = rost;
    }

    public void setId_order_month(int id_order_month) {
        this.id_order_month = id_order_month;
    }

    public void setIdDevice(Integer idDevice) {
        this.idDevice = idDevice;
    }

    /**
     * Writes isPrivateChat; passing null makes getPrivateChat return null.
     */
    public void setPrivateChat(Boolean privateChat) {
        isPrivateChat = privateChat;
    }

    public void setIsPoint(Boolean point) {
        isPoint = point;
    }

    public void setIsPointMaggi(Boolean pointMaggi) {
        isPointMaggi = pointMaggi;
    }

    public void setIsPointSport(Boolean pointSport) {
        isPointSport = pointSport;
    }

    public void setSuperVes(String superVes) {
        this.superVes = superVes;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setThisMonth(int thisMonth) {
        this.thisMonth = thisMonth;
    }

    public void setIsPayMaggi(int isPayMaggi) {
        this.isPayMaggi = isPayMaggi;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setIs_ads(int is_ads) {
        this.is_ads = is_ads;
    }

    public void setIs_maraphon(int is_maraphon) {
        this.is_maraphon = is_maraphon;
    }

    public void setCntPoint(int cntPoint) {
        this.cntPoint = cntPoint;
    }

    public void setCntPointMaggi(int cntPointMaggi) {
        this.cntPointMaggi = cntPointMaggi;
    }

    public void setCntPointSport(int cntPointSport) {
        this.cntPointSport = cntPointSport;
    }

    public void setCntPointAll(int cntPointAll) {
        this.cntPointAll = cntPointAll;
    }

    public void setCntPointMaggiAll(int cntPointMaggiAll) {
        this.cntPointMaggiAll = cntPointMaggiAll;
    }

    public void setCntPointSportAll(int cntPointSportAll) {
        this.cntPointSportAll = cntPointSportAll;
    }

    public void setCntFavorite(int cntFavorite) {
        this.cntFavorite = cntFavorite;
    }

    public void setCntLike(int cntLike) {
        this.cntLike = cntLike;
    }

    public void setCntReply(int cntReply) {
        this.cntReply = cntReply;
    }

    public void setCntRating(int cntRating) {
        this.cntRating = cntRating;
    }

    public void setIsPaySch(int isPaySch) {
        this.isPaySch = isPaySch;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Takes any object, including null, and stores it with no type check.
     */
    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setIsBan(int isBan) {
        this.isBan = isBan;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * dt is kept as a String exactly as given; nothing here parses it or checks its format.
     */
    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setIsFavoritesAdmin(int isFavoritesAdmin) {
        this.isFavoritesAdmin = isFavoritesAdmin;
    }

    /**
     * Like setIsFavoritesAdmin, stores the int with no range check.
     */
    public void setIsInfoFavorites(int isInfoFavorites) {
        this.isInfoFavorites = isInfoFavorites;
    }
}

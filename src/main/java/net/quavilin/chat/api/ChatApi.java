/*
 * Declares the Retrofit requests of the chat service: listing, adding, editing and deleting posts,
 * sending and editing messages, rating, likes and bookmarks, complaints and bans, notification
 * lists, and file upload and download. Every method except downloadPDF sends android_id_install
 * and token first, so the server can tie each request to a device and session. State changes go as
 * form POSTs, multipart uploads or plain GETs with query parameters. Because each fixed path
 * starts with "/", Retrofit resolves it from the host root of the base URL and drops any path the
 * base URL carries.
 */
package net.quavilin.chat.api;

import java.util.List;

import api.ApiCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.ObjChatImage;
import net.quavilin.chat.model.ObjFav;
import net.quavilin.chat.model.ObjInfoChat;
import net.quavilin.chat.model.ObjLike;
import net.quavilin.chat.model.ObjMeMsg;
import net.quavilin.chat.model.ObjNotyfs;
import net.quavilin.chat.model.ObjPoint;
import net.quavilin.chat.model.ObjPosts;
import net.quavilin.chat.model.ObjUserPoint;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ChatApi {

    // получение списка постов
    @FormUrlEncoded
    @POST("/api/chat_v1/get_list_posts.php")
    ApiCall<ObjPosts> getPostsList(
            @Field("android_id_install") String android_id_install,
            @Field("token") String token,
            @Field("push_id") String pushId,
            @Field("huawei_push_id") String huaweiPushId,
            @Field("lang") String lang,
            @Field("timezone") String timezone,
            @Field("manufacturer") String manufacturer,
            @Field("phone_model") String phone_model,
            @Field("vers_android") String vers_android,
            @Field("vers_app") int vers_app
    );

    // редактировать пост
    @POST("/api/chat_v1/edit_post.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> editPost(@Field("android_id_install") String android_id_install,
                            @Field("token") String token,
                            @Field("id") int id,
                            @Field("title") String title,
                            @Field("msg") String msg,
                            @Field("is_pro") boolean is_pro
    );

    // удалить пост
    @GET("/api/chat_v1/del_post.php")
    ApiCall<ObjChat0> delPost(@Query("android_id_install") String android_id_install,
                           @Query("token") String token,
                           @Query("id_post") int id_post
    );

    // связка с приватным чатом
    @GET("/api/chat_v1/add_post_private.php")
    ApiCall<ObjChat0> addPrivateChat(@Query("android_id_install") String android_id_install,
                                  @Query("token") String token,
                                  @Query("id_user2") int id_user2
    );

    // добавить пост
    @POST("/api/chat_v1/add_post.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> addPost(@Field("android_id_install") String android_id_install,
                           @Field("token") String token,
                           @Field("title") String title,
                           @Field("msg") String msg,
                           @Field("is_pro") boolean is_pro,
                           @Field("lang") String lang
    );

    // получение списка чата в посте
    @POST("/api/chat_v1/get_list_chat.php")
    @FormUrlEncoded
    ApiCall<List<ObjChat>> getChatList(@Field("android_id_install") String android_id_install,
                                    @Field("token") String token,
                                    @Field("id_post") int id_post,
                                    @Field("hide_answer") int hide_answer,
                                    @Field("tip") String tip,
                                    @Field("first_id") int first_id,
                                    @Field("fav") int fav,
                                    @Field("fav_id_user") int fav_id_user,
                                    @Field("fav_search") String fav_search,
                                    @Field("lang") String lang
    );

    // редактируем сообщение
    @POST("/api/chat_v1/edit_chat.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> editMessageChat(@Field("android_id_install") String android_id_install,
                                   @Field("token") String token,
                                   @Field("id_chat") int id_chat,
                                   @Field("msg") String msg
    );

    // добавляем сообщение в диалоге
    @POST("/api/chat_v1/add_chat.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> sendMessageChat(@Field("android_id_install") String android_id_install,
                                   @Field("token") String token,
                                   @Field("id_post") int id_post,
                                   @Field("msg") String msg,
                                   @Field("id_parent") int id_parent,
                                   @Field("id_user_parent") int id_user_parent,
                                   @Field("msg_parent") String msg_parent
    );

    // добавляем сообщение в диалоге с картинками
    @POST("/api/chat_v1/add_chat_images.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> sendMessageImagesChat(@Field("android_id_install") String android_id_install,
                                         @Field("token") String token,
                                         @Field("id_post") int id_post,
                                         @Field("msg") String msg,
                                         @Field("id_parent") int id_parent,
                                         @Field("id_user_parent") int id_user_parent,
                                         @Field("msg_parent") String msg_parent,
                                         @Field("img") String img,
                                         @Field("img_min") String img_min
    );

    // жалоба на сообщение
    @POST("/api/chat_v1/appeal.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> sendAppeal(@Field("android_id_install") String android_id_install,
                              @Field("token") String token,
                              @Field("id_chat") int id_chat,
                              @Field("id_user") int id_user,
                              @Field("user_name") String user_name,
                              @Field("user_msg") String user_msg,
                              @Field("date_msg") String date_msg,
                              @Field("comment") String comment
    );

    // редактируем имя
    @POST("/api/chat_v1/new_name.php")
    @FormUrlEncoded
    ApiCall<ObjChat0> setUser(@Field("android_id_install") String android_id_install,
                           @Field("token") String token,
                           @Field("name") String name,
                           @Field("city") String city,
                           @Field("is_show_ves") boolean is_show_ves,
                           @Field("is_show_rost") boolean is_show_rost,
                           @Field("bottom_text") String bottom_text
    );

    // удаляем сообщение чата
    @GET("/api/chat_v1/del_chat.php")
    ApiCall<ObjChat0> delItemChat(@Query("android_id_install") String android_id_install,
                               @Query("token") String token,
                               @Query("id_chat") int id_chat
    );

    // устанавливаем статус поста
    @GET("/api/chat_v1/set_status.php")
    ApiCall<ObjChat0> setAlarmChat(@Query("android_id_install") String android_id_install,
                                @Query("token") String token,
                                @Query("id_post") int id_post,
                                @Query("status") int status
    );

    // блокируем пользователя
    @GET("/api/chat_v1/block_user.php")
    ApiCall<ObjChat0> blockUser(@Query("android_id_install") String android_id_install,
                             @Query("token") String token,
                             @Query("id_user") int id_user,
                             @Query("tip") int tip
    );

    // блокируем пользователя (ban)
    @GET("/api/chat_v1/ban_chat.php")
    ApiCall<ObjChat0> banUser(@Query("android_id_install") String android_id_install,
                           @Query("token") String token,
                           @Query("id_user") int id_user,
                           @Query("tip") int tip
    );

    // работа с закладками чата
    @GET("/api/chat_v1/set_fav.php")
    ApiCall<ObjFav> setFav(@Query("android_id_install") String android_id_install,
                        @Query("token") String token,
                        @Query("id_chat") int id_chat,
                        @Query("tip") int tip
    );

    // устанавливаем информацию по сообщению
    @GET("/api/chat_v1/set_information.php")
    ApiCall<ObjLike> setInformation(@Query("android_id_install") String android_id_install,
                                 @Query("token") String token,
                                 @Query("id_chat") int id_chat,
                                 @Query("id_user_owner") int id_user_owner,
                                 @Query("tip") int tip
    );

    // админ: устанавливаем информацию по сообщению
    @GET("/api/chat_v1/set_information_admin.php")
    ApiCall<ObjLike> setInformationAdmin(@Query("android_id_install") String android_id_install,
                                      @Query("token") String token,
                                      @Query("id_chat") int id_chat,
                                      @Query("id_user_owner") int id_user_owner,
                                      @Query("tip") int tip
    );

    // устанавливаем мнение о чате
    @GET("/api/chat_v1/set_like.php")
    ApiCall<ObjLike> setLike(@Query("android_id_install") String android_id_install,
                          @Query("token") String token,
                          @Query("id_chat") int id_chat,
                          @Query("id_user_owner") int id_user_owner,
                          @Query("tip") int tip
    );

    // устанавливаем оценку
    @GET("/api/chat_v1/set_point.php")
    ApiCall<ObjPoint> setPoint(@Query("android_id_install") String android_id_install,
                            @Query("token") String token,
                            @Query("id_post") int id_post,
                            @Query("id_chat") int id_chat,
                            @Query("id_user_owner") int id_user_owner,
                            @Query("tip") int tip
    );

    // устанавливаем оценку
    @GET("/api/chat_v1/set_point_maggi.php")
    ApiCall<ObjPoint> setPointMaggi(@Query("android_id_install") String android_id_install,
                                 @Query("token") String token,
                                 @Query("id_post") int id_post,
                                 @Query("id_chat") int id_chat,
                                 @Query("id_user_owner") int id_user_owner,
                                 @Query("tip") int tip
    );

    // устанавливаем оценку
    @GET("/api/chat_v1/set_point_sport.php")
    ApiCall<ObjPoint> setPointSport(@Query("android_id_install") String android_id_install,
                                 @Query("token") String token,
                                 @Query("id_post") int id_post,
                                 @Query("id_chat") int id_chat,
                                 @Query("id_user_owner") int id_user_owner,
                                 @Query("tip") int tip
    );

    // загрузка картинки в чат
    @POST("/api/chat_v1/setphoto.php")
    @Multipart
    ApiCall<ObjChat0> setImage(@Part("android_id_install") RequestBody android_id_install,
                            @Part("token") RequestBody token,
                            @Part("id_post") RequestBody id_post,
                            @Part("name") RequestBody name,
                            @Part("tip") RequestBody tip,
                            @Part("msg") RequestBody msg,
                            @Part("id_parent") RequestBody id_parent,
                            @Part("id_user_parent") RequestBody id_user_parent,
                            @Part("msg_parent") RequestBody msg_parent,
                            @Part MultipartBody.Part image
    );

    // загрузка pdf
    @POST("/api/chat_v1/set_pdf.php")
    @Multipart
    ApiCall<ObjChat0> setPDF(@Part("android_id_install") RequestBody android_id_install,
                          @Part("token") RequestBody token,
                          @Part("id_post") RequestBody id_post,
                          @Part("name") RequestBody name,
                          @Part("tip") RequestBody tip,
                          @Part("msg") RequestBody msg,
                          @Part("id_parent") RequestBody id_parent,
                          @Part("id_user_parent") RequestBody id_user_parent,
                          @Part("msg_parent") RequestBody msg_parent,
                          @Part MultipartBody.Part pdf
    );

    // получить оценки пользователей
    @GET("/api/chat_v1/get_list_user_points.php")
    ApiCall<ObjUserPoint> getListUserPoints(@Query("android_id_install") String android_id_install,
                                         @Query("token") String token,
                                         @Query("id_post") int id_post
    );

    // получить информацию по диалогу
    @GET("/api/chat_v1/get_info_chat.php")
    ApiCall<ObjInfoChat> getChatInfo(@Query("android_id_install") String android_id_install,
                                  @Query("token") String token,
                                  @Query("id_post") int id_post
    );

    // получить сообщение
    @GET("/api/chat_v1/get_notyf_me_chat.php")
    ApiCall<ObjMeMsg> get_notyf_me_chat(@Query("android_id_install") String android_id_install,
                                     @Query("token") String token,
                                     @Query("id_chat") int id_chat
    );

    // получить пост по id
    @GET("/api/chat_v1/get_post_by_id.php")
    ApiCall<ObjMeMsg> get_post_by_id(@Query("android_id_install") String android_id_install,
                                  @Query("token") String token,
                                  @Query("id_post") int id_post
    );

    /**
     * Fetches the user list for one message, keyed by id_chat. The reply is parsed into the same
     * ObjUserPoint shape that getListUserPoints returns for a whole post, so one display path can
     * serve both.
     */
    @GET("/api/chat_v1/get_list_user_fav.php")
    ApiCall<ObjUserPoint> getListUserFav(@Query("android_id_install") String android_id_install,
                                      @Query("token") String token,
                                      @Query("id_chat") int id_chat
    );

    /**
     * Same request and reply shape as getListUserFav, against the likes script; only id_chat
     * identifies the message.
     */
    @GET("/api/chat_v1/get_list_user_likes.php")
    ApiCall<ObjUserPoint> getListUserLikes(@Query("android_id_install") String android_id_install,
                                        @Query("token") String token,
                                        @Query("id_chat") int id_chat
    );

    /**
     * Unlike the two user-list calls above, this one needs both id_chat and id_post. Both are
     * primitives, so both are always sent, and a caller that has no post id still sends id_post=0.
     */
    @GET("/api/chat_v1/get_list_user_show_chat.php")
    ApiCall<ObjUserPoint> getListUserShowChat(@Query("android_id_install") String android_id_install,
                                           @Query("token") String token,
                                           @Query("id_chat") int id_chat,
                                           @Query("id_post") int id_post
    );

    /**
     * Like getChatList, the reply is mapped to a List, so the body is read as a top-level array
     * rather than a single object. Only the device and session identify whose notifications are
     * returned.
     */
    @GET("/api/chat_v1/get_notyf_chat.php")
    ApiCall<List<ObjNotyfs>> get_notyfs_chat(@Query("android_id_install") String android_id_install,
                                          @Query("token") String token
    );

    /**
     * Sends the device's notification setting as the integer notif. As with the other
     * state-changing GETs here, every value travels in the query string, and the reply uses the
     * same ObjChat0 shape as the post and message actions.
     */
    @GET("/api/chat_v1/set_notif_device.php")
    ApiCall<ObjChat0> setNotifDevice(@Query("android_id_install") String android_id_install,
                                  @Query("token") String token,
                                  @Query("notif") int notif
    );

    @GET
    @Streaming
    ApiCall<ResponseBody> downloadPDF(@Url String link);

    /**
     * Uploads a picture alone and gets back ObjChatImage instead of ObjChat0. Unlike setImage, it
     * sends no message text or reply fields (msg, id_parent, id_user_parent, msg_parent). The form
     * name under which the server receives the file is set by whoever builds the
     * MultipartBody.Part, not by this declaration.
     */
    @Multipart
    @POST("/api/chat_v1/upload_photo.php")
    ApiCall<ObjChatImage> uploadImage(@Part("android_id_install") RequestBody android_id_install,
                                   @Part("token") RequestBody token,
                                   @Part("name") RequestBody name,
                                   @Part("tip") RequestBody tip,
                                   @Part("id_post") RequestBody id_post,
                                   @Part MultipartBody.Part image
    );


}

/*
 * Declares the Retrofit requests for signing in by email and password or by a provider token
 * (Firebase or Huawei), for signing out, and for deleting the account. Each method takes the full
 * endpoint address as its first argument through @Url, so the caller chooses the server path. The
 * sign-in calls post device details and are parsed into AuthResponse, while logout and
 * deleteAccount are parsed into the shorter AuthSimpleResponse.
 */
package net.quavilin.auth.api;

import kk.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import net.quavilin.auth.model.AuthResponse;
import net.quavilin.auth.model.AuthSimpleResponse;

public interface AuthApi {

    /**
     * Every argument is sent as a form field, and Retrofit leaves out any field whose value is
     * null, so an absent gcm_token drops that key rather than sending an empty one. Of the
     * sign-ins, only this one sends lang.
     */
    @FormUrlEncoded
    @POST
    Call<AuthResponse> authEmail(@Url String urlString,
                                 @Field("email") String email,
                                 @Field("password") String password,
                                 @Field("android_id_install") String android_id_install,
                                 @Field("vers_app") String vers_app,
                                 @Field("phone_model") String phone_model,
                                 @Field("manufacturer") String manufacturer,
                                 @Field("timezone") String timezone,
                                 @Field("vers_android") String vers_android,
                                 @Field("gcm_token") String gcm_token,
                                 @Field("lang") String lang);

    @FormUrlEncoded
    @POST
    Call<AuthResponse> authFirebase(@Url String urlString,
                                    @Field("token") String token,
                                    @Field("android_id_install") String android_id_install,
                                    @Field("vers_app") String vers_app,
                                    @Field("phone_model") String phone_model,
                                    @Field("manufacturer") String manufacturer,
                                    @Field("timezone") String timezone,
                                    @Field("vers_android") String vers_android,
                                    @Field("gcm_token") String gcm_token
    );

    /**
     * Carries the same device fields as authFirebase, plus the account id under the lowercase key
     * uid.
     */
    @FormUrlEncoded
    @POST
    Call<AuthResponse> authHuawei(@Url String urlString,
                                  @Field("token") String token,
                                  @Field("uid") String UID,
                                  @Field("android_id_install") String android_id_install,
                                  @Field("vers_app") String vers_app,
                                  @Field("phone_model") String phone_model,
                                  @Field("manufacturer") String manufacturer,
                                  @Field("timezone") String timezone,
                                  @Field("vers_android") String vers_android,
                                  @Field("gcm_token") String gcm_token
    );

    /**
     * Identifies the session to end by token and android_id_install only.
     */
    @FormUrlEncoded
    @POST
    Call<AuthSimpleResponse> logout(@Url String urlString,
                                    @Field("token") String token,
                                    @Field("android_id_install") String android_id_install
    );

    /**
     * Unlike logout, this is a GET, so both values travel in the query string and not in a body.
     * Retrofit appends them to any query already present in urlString.
     */
    @GET
    Call<AuthSimpleResponse> deleteAccount(@Url String urlString,
                                           @Query("android_id_install") String androidId,
                                           @Query("token") String token);
}

package app.network.dto

import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The fitness server's account and sync calls that [SyncClient] makes. The package pair goes in
 * the query, the request's own parameters in the form body; the raw reply is parsed by the client.
 */
interface ChatScreen {

    @FormUrlEncoded
    @POST("delete_user")
    suspend fun deleteUser(
        @QueryMap packageParams: Map<String, String>,
        @FieldMap params: Map<String, String>,
    ): ResponseBody

    @FormUrlEncoded
    @POST("get_settings")
    suspend fun getSettings(
        @QueryMap packageParams: Map<String, String>,
        @FieldMap params: Map<String, String>,
    ): ResponseBody

    /** One table's upload and download; the rows travel in `json_string`. */
    @FormUrlEncoded
    @POST("sync_table")
    suspend fun syncTable(
        @QueryMap packageParams: Map<String, String>,
        @FieldMap params: Map<String, String>,
    ): ResponseBody
}

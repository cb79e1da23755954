package app.network.dto

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The fitness server's programme download. */
interface SyncApi {

    /**
     * The training programme: its tasks and level-day plans, or `code` -1 when [version] is
     * already the current one.
     */
    @FormUrlEncoded
    @POST("start")
    suspend fun start(
        @Field("id_install") installId: String,
        @Field("token") token: String,
        @Field("all_load") allLoad: Int,
        @Field("version") version: Int,
    ): StartDataDto
}

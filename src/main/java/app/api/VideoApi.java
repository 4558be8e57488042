/*
 * Declares Retrofit endpoints to page through videos and to report that a video was made on a
 * device.
 */
package app.api;

import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.ResponseData;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApi {

    /**
     * Parameters are boxed so a caller can pass null, and Retrofit then leaves that query
     * parameter out of the URL.
     */
    @GET("videos")
    retrofit2.Call<ResponseData<List<EffectClass>>> getVideos(@Query("skip") Integer skip,
                                                     @Query("limit") Integer limit,
                                                     @Query("order_by") Integer orderBy,
                                                     @Query("search") String search,
                                                     @Query("not_ids") String notIds);

    /**
     * Returns the raw ResponseBody unparsed, and OkHttp expects the caller to close it.
     */
    @POST("videos/{id}/created")
    retrofit2.Call<ResponseBody> recordVideoCreated(@Path("id") String id, @Query("device_id") String deviceId);
}

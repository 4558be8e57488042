/*
 * Declares Retrofit endpoints for sticker and frame listings. Each method only builds a Call whose
 * body is parsed into ResponseData wrapping a list of models, and nothing is sent until the caller
 * executes or enqueues it.
 */
package app.api;

import com.galterio.videomaker.model.FrameClass;
import com.galterio.videomaker.model.StickerClass;
import com.galterio.videomaker.service.ResponseData;

import java.util.ArrayList;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContentApi {

    @GET("sticker/category/sxlnWGFJ")
    retrofit2.Call<ResponseData<ArrayList<StickerClass>>> getStickerCategory(
            @Query("limit") int pageSize,
            @Query("offset") int offset
    );

    @GET("three-frame/category/{category}")
    retrofit2.Call<ResponseData<ArrayList<FrameClass>>> getFrameCategory(
            @Path("category") String category,
            @Query("type") int type
    );

    /**
     * Form encoding puts limit and offset in the POST body, while category still travels in the
     * URL query string.
     */
    @FormUrlEncoded
    @POST("sticker-list")
    retrofit2.Call<ResponseData<ArrayList<StickerClass>>> getStickersByCategory(
            @Query("category") String category,
            @retrofit2.http.Field("limit") int limit,
            @retrofit2.http.Field("offset") int offset
    );

}

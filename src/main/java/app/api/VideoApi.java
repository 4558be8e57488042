package app.api;

import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.ResponseData;

import h.h0;

import java.util.List;

import k.c0.e_2;
import k.c0.l;
import k.c0.p;
import k.c0.q;

public interface VideoApi {

    /**
     * skip and limit page the results; order_by, search and not_ids narrow or order them.
     */
    @e_2("videos")
    k.b_2<ResponseData<List<EffectClass>>> getVideos(@q("skip") Integer skip,
                                                     @q("limit") Integer limit,
                                                     @q("order_by") Integer orderBy,
                                                     @q("search") String search,
                                                     @q("not_ids") String notIds);

    /**
     * The id fills the {id} path segment, and the device id goes in the query as "device_id".
     */
    @l("videos/{id}/created")
    k.b_2<h0> recordVideoCreated(@p("id") String id, @q("device_id") String deviceId);
}

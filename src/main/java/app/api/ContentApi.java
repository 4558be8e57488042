package app.api;

import com.galterio.videomaker.model.FrameClass;
import com.galterio.videomaker.model.StickerClass;
import com.galterio.videomaker.service.ResponseData;

import java.util.ArrayList;

import k.c0.d_2;
import k.c0.e_2;
import k.c0.l;
import k.c0.p;
import k.c0.q;

public interface ContentApi {

    /**
     * Pages through sticker categories; pageSize is sent as "limit" and offset as "offset".
     */
    @e_2("sticker/category/sxlnWGFJ")
    k.b_2<ResponseData<ArrayList<StickerClass>>> getStickerCategory(
            @q("limit") int pageSize,
            @q("offset") int offset
    );

    /**
     * The category string fills the {category} path segment, and type goes in the query.
     */
    @e_2("three-frame/category/{category}")
    k.b_2<ResponseData<ArrayList<FrameClass>>> getFrameCategory(
            @p("category") String category,
            @q("type") int type
    );

    /**
     * Category goes in the query, while limit and offset use a different annotation from the other
     * calls.
     */
    @d_2
    @l("sticker-list")
    k.b_2<ResponseData<ArrayList<StickerClass>>> getStickersByCategory(
            @q("category") String category,
            @k.c0.b_2("limit") int limit,
            @k.c0.b_2("offset") int offset
    );

}

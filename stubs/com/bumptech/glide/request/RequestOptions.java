// Stand-in for Glide's request.RequestOptions (Glide ships only as an AAR): the only option the app asks for is to
// skip the memory cache, and the loader has no cache, so an options object carries nothing.
package com.bumptech.glide.request;

public class RequestOptions {

    public static RequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new RequestOptions();
    }
}

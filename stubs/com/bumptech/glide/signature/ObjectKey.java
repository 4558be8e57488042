// Stand-in for Glide's signature.ObjectKey (Glide ships only as an AAR): a cache key; the loader has no cache.
package com.bumptech.glide.signature;

public class ObjectKey {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}

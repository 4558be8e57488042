// Stand-in for Glide's signature.ObjectKey (Glide ships only as an AAR): a cache key; the loader has no cache.
package com.bumptech.glide.signature;

public class ObjectKey {

    public ObjectKey(Object object) {
    }
}

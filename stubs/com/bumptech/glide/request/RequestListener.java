// Stand-in for Glide's request.RequestListener: onResourceReady / onLoadFailed; returning true means the listener
// handled it (the resource is then not set on the view).
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    boolean onLoadFailed(GlideException exception, Object model, Target<R> target, boolean isFirstResource);
}

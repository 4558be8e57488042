// Stand-in for Glide (ships only as an AAR): with(Context) starts a request on the one loader, RequestBuilder.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Glide {

    public static RequestBuilder<Drawable> with(Context context) {
        return new RequestBuilder<>(context);
    }
}

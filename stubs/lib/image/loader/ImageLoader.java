// Stand-in for Glide under the name lib.image.loader.ImageLoader: with(Context) starts a request on the one loader
// (com.bumptech.glide.RequestBuilder: load, placeholder, centerCrop, apply, into, clear).
package lib.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {

    public static RequestBuilder<Drawable> with(Context context) {
        return Glide.with(context);
    }
}

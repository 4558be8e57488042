// Stand-in for Glide's RequestOptions under the name lib.image.loader.request.ImageOptions: defaults() is an
// options object with nothing changed.
package lib.image.loader.request;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions extends RequestOptions {

    public static ImageOptions defaults() {
        return new ImageOptions();
    }
}

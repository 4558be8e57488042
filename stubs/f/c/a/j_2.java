// Stand-in for Glide's RequestBuilder under its shrunk name f.c.a.j_2: thin over com.bumptech.glide.RequestBuilder.
// a(model) = load, a(int) = placeholder, b() = centerCrop, a(ImageView) = into; I = the request listeners, told
// onResourceReady / onLoadFailed (a(...) overloads of f.c.a.s.e_2) when the load ends.
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class j_2<T> extends RequestBuilder<T> {
    public List<f.c.a.s.e_2<T>> I;

    public j_2(Context context) {
        super(context);
    }

    public j_2<T> a(Object model) {
        load(model);
        return this;
    }

    public j_2<T> a(int placeholderId) {
        placeholder(placeholderId);
        return this;
    }

    public j_2<T> b() {
        centerCrop();
        return this;
    }

    public void a(ImageView view) {
        into(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onReady(Drawable drawable, boolean remote) {
        boolean handled = false;
        if (I != null) {
            f.c.a.o.a_2 source = remote ? f.c.a.o.a_2.REMOTE : f.c.a.o.a_2.LOCAL;
            for (f.c.a.s.e_2<T> listener : I) {
                // the target argument is not modelled: listeners get null
                handled |= listener.a((T) drawable, model, null, source, true);
            }
        }
        return handled;
    }

    @Override
    protected void onFailed(Exception e) {
        if (I != null) {
            f.c.a.o.n.r exception = new f.c.a.o.n.r("Failed to load " + model, e);
            for (f.c.a.s.e_2<T> listener : I) {
                listener.a(exception, model, null, true);
            }
        }
    }
}

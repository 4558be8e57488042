// Stand-in for Glide's request.RequestListener under its shrunk name f.c.a.s.e_2: a(resource, model, target,
// dataSource, isFirstResource) = onResourceReady, a(exception, model, target, isFirstResource) = onLoadFailed;
// returning true means the listener handled it (the resource is then not set on the view).
package f.c.a.s;

public interface e_2<R> {

    boolean a(R resource, Object model, f.c.a.s.j.h_2<R> target, f.c.a.o.a_2 dataSource, boolean isFirstResource);

    boolean a(f.c.a.o.n.r exception, Object model, f.c.a.s.j.h_2<R> target, boolean isFirstResource);
}

// Stand-in for Glide's request.target.Target under its shrunk name f.c.a.s.j.h_2: a type in listener signatures only.
package f.c.a.s.j;

public interface h_2<R> {
}

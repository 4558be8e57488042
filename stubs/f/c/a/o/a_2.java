// Stand-in for Glide's load.DataSource under its shrunk name f.c.a.o.a_2: where a loaded image came from.
package f.c.a.o;

public enum a_2 {
    LOCAL,
    REMOTE
}

// Stand-in for PRDownloader's Progress (shrunk name f.e.i_2): c = bytes so far, d = total bytes.
package f.e;

public class i_2 {

    public long c;
    public long d;

    public i_2(long c, long d) {
        this.c = c;
        this.d = d;
    }
}

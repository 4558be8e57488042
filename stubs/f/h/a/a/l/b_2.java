// Stand-in for hiteshsondhi88 libffmpeg's FFmpegNotSupportedException (shrunk name f.h.a.a.l.b_2).
package f.h.a.a.l;

public class b_2 extends Exception {
}

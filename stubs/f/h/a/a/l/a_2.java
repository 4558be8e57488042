// Stand-in for hiteshsondhi88 libffmpeg's FFmpegCommandAlreadyRunningException (shrunk name f.h.a.a.l.a_2).
package f.h.a.a.l;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}

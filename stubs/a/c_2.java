// Stand-in for EpMedia's VideoHandle.OnEditorListener (shrunk name a.c_2): b() = success, a() = failure,
// a(float) = progress (microseconds of output written divided by the duration given to FFmpegCmd.exec).
package a;

public interface c_2 {

    void b();

    void a();

    void a(float progress);
}

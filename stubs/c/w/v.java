// Stand-in for the class into which the shrinker merged static helpers of several libraries
// (downloader init and temp path, ffmpeg task kill, ExoPlayer factory and checkNotNull, the colour
// picker's renderer and hex string, SpinKit's sprite helper, the ad loader's checkNotNull); each
// member hands on to the stand-in of its library.
package c.w;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class v {

    public static void a(Context context, f.e.g_2 config) {
        f.e.k.a_2.initialize(context, config);
    }

    public static String b(String dirPath, String fileName) {
        return f.e.p.a_2.getTempPath(dirPath, fileName);
    }

    public static SimpleExoPlayer a(Context context, f.i.b.a.g1.m trackSelector) {
        return ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static f.f.a.k.c_2 a(f.f.a.c_2.c_3 wheelType) {
        return f.f.a.k.c_2.getRenderer(wheelType);
    }

    public static String a(int color, boolean showAlpha) {
        return f.f.a.c_2.getHexString(color, showAlpha);
    }

    public static void b(f.h.b.a.a.f.f_2... sprites) {
    }
}

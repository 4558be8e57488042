// Stand-in for the shrinker's outlined string-building helper: a(s) is new StringBuilder(s).
package f.b.a.a;

public class a_2 {

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}

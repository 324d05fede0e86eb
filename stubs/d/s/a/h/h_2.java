/*
 * Stand-in for OkGo 2.x's base request under this shrunk name (OkGo, not served); all members are
 * in d.s.a.progress.g_2.
 */
package d.s.a.h;

public class h_2 extends d.s.a.progress.h_2 {

    public h_2(String url) {
        super(url);
    }
}

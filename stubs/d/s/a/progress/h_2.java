/*
 * Stand-in for OkGo 2.x's request under this shrunk name (OkGo, not served); all members are in
 * g_2.
 */
package d.s.a.progress;

public class h_2 extends g_2 {

    public h_2(String url) {
        super(url);
    }
}

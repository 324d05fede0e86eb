/*
 * Stand-in for OkGo 2.x's GetRequest (OkGo, not served), what get(url) returns; all members are in
 * d.s.a.progress.g_2.
 */
package d.s.a.h;

public class g_2 extends h_2 {

    public g_2(String url) {
        super(url);
    }
}

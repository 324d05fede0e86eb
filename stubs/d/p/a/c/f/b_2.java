/*
 * Stand-in for the playerbase player framework (not served): its log switch.
 */
package d.p.a.c.f;

public class b_2 {
    public static boolean ybc;
}

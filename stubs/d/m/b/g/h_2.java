/*
 * Stand-in for EasyHttp's HttpMethod (EasyHttp is not served); only GET is used.
 */
package d.m.b.g;

public enum h_2 {
    GET
}

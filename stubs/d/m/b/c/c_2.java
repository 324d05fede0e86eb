/*
 * Stand-in for the EasyHttp library (not served): the request handler type set on its config.
 */
package d.m.b.c;

public interface c_2 {
}

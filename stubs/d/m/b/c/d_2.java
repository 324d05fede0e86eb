/*
 * Stand-in for the EasyHttp library (not served): the server type set on its config.
 */
package d.m.b.c;

public interface d_2 {
}

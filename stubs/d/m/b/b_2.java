/*
 * Stand-in for EasyHttp (not served): m(owner) = download(lifecycleOwner), a download request.
 */
package d.m.b;

import androidx.lifecycle.LifecycleOwner;

import d.m.b.h.f_2;

public class b_2 {

    public static f_2 m(LifecycleOwner owner) {
        return new f_2(owner);
    }
}

package d.media.image;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import d.g.a.e_2;
import d.g.a.g.f_2;

public class ImageLoader {

    public static void load(Context context, String path, ImageView imageView, f_2 options) {
        // API 19 及以下把 https 换成 http
        if (Build.VERSION.SDK_INT <= 19 && path.startsWith("https")) {
            path = path.replace("https", "http");
        }
        e_2.oa(context).load(path).a(options).e(imageView);
    }

}

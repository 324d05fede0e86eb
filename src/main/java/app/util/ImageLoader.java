/*
 * Loads an image path into an ImageView through Glide with caller-supplied RequestOptions, first
 * switching https to http on API 19 and below.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void load(Context context, String path, ImageView imageView, RequestOptions options) {
        // API 19 及以下把 https 换成 http
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && path.startsWith("https")) {
            path = path.replace("https", "http");
        }
        // Glide ties the request to the given context's lifecycle.
        Glide.with(context).load(path).apply(options).into(imageView);
    }

}

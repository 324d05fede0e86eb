/*
 * Static screen helpers: they convert dp to pixels, read the screen width and height from resource
 * display metrics, find the full display height through reflection on the Display, and check
 * whether a named activity is on top of the front task. isActivityTop and isTopActivity both end
 * in isActivityRunningTop, so the top-activity check lives in one place.
 */
package app.download;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;
import java.util.List;

public class DisplayUtils {
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before the int cast truncates. With density
		// 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, so 21 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 判断当前Activity是否在最顶部
	 *
	 * @param className Activity 的类名
	 */
	public static boolean isActivityRunningTop(Context context, String className) {
		if (context == null || TextUtils.isEmpty(className)) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for the front task only, and the full class name of its topActivity must equal
		// className exactly.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() >0 && className.equals(list.get(0).topActivity.getClassName())) {
			return true;
		}
		return false;

	}

	/**
	 * 获取屏幕的真实高度
	 */
	public static int getRealScreenHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		// Starts as the metrics height, so that value stays the answer if a reflective call below
		// throws.
		int realHeight = dm.heightPixels;

		int ver = Build.VERSION.SDK_INT;

		if (ver < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return dm.heightPixels;
		} else if (ver >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && ver < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				// From API 14 up to 16, the height comes from getRawHeight, which is looked up by
				// name at run time.
				Method mRawHeightMethod = Display.class.getMethod("getRawHeight");
				realHeight = (Integer) mRawHeightMethod.invoke(display);
			} catch (Exception e) {
			}

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				Point size = new Point();
				// From API 17, getRealSize fills size with the full display size, and its y is
				// used.
				Display.class.getMethod("getRealSize", Point.class).invoke(display, size);
				realHeight = size.y;
			} catch (Exception e) {
			}
		}
		return realHeight;
	}

	/**
	 * 获取手机屏幕的高度
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}


	/**
	 * 判断Activity是否在最顶部
	 */
	public static boolean isActivityTop(Activity activity) {
		// Uses the runtime class name, so a subclass is matched under its own name.
		return activity != null && isTopActivity(activity, activity.getClass().getName());
	}

	/**
	 * 获取手机屏幕的宽度
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 判断目标activity是否在最顶部
	 */
	public static boolean isTopActivity(Context context, String className) {
		return isActivityRunningTop(context, className);
	}
}

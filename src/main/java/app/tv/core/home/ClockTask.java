package app.tv.core.home;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

/**
 * Every tick, on the UI thread: the date and week day in tv_data, the time in tv_time.
 */
public class ClockTask extends TimerTask {
    public final NewHomeDynaApiActivity activity;

    public ClockTask(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Date now = new Date();
        // Each run makes new formatters, so no SimpleDateFormat is shared between threads. For
        // example, 5 March at 14:07 gives "03/05" followed by the week day, and "14:07".
        String date = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(now) + " " + activity.formatWeekDay(now);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
        // Only the TextView updates are posted to the UI thread; the formatting stays on the
        // timer's thread.
        activity.runOnUiThread(() -> {
            activity.dataText.setText(date);
            activity.timeText.setText(time);
        });
    }
}

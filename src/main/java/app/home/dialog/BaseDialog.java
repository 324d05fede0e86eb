/*
 * Builds a styled Dialog through a fluent Builder that routes clicks on chosen views to per-id
 * listeners. setContentView must come before findViewById or setOnViewClickListener, since both
 * look up views inside the dialog's content.
 */
package app.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.yby.v10.rh.tv.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    public static class Builder implements View.OnClickListener {
        public final Activity activity;
        public final BaseDialog dialog;
        /**
         * Listeners are stored by view id; the Builder itself is the click listener of each
         * registered view.
         */
        public final SparseArray<OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Activity activity) {
            this.activity = activity;
            this.dialog = new BaseDialog(activity);
        }

        public Builder setContentView(int layoutId) {
            dialog.setContentView(layoutId);
            return this;
        }

        public <V extends View> V findViewById(int id) {
            return dialog.findViewById(id);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnViewClickListener(int id, OnClickListener listener) {
            // A second listener for the same id replaces the first. An id not in the layout makes
            // findViewById return null, and this call then throws.
            clickListeners.put(id, listener);
            findViewById(id).setOnClickListener(this);
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener listener) {
            // Adapts Dialog's key callback and drops keyCode, which the event still carries;
            // returning true consumes the key.
            dialog.setOnKeyListener((d, keyCode, event) -> listener.onKey(dialog, event));
            return this;
        }

        @Override
        public void onClick(View view) {
            OnClickListener listener = clickListeners.get(view.getId());
            // Clicks on views with no stored listener are ignored.
            if (listener != null) {
                listener.onClick(dialog, view);
            }
        }

        public BaseDialog show() {
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}

/*
 * Holds the settings for an Android PopupWindow and builds it. The nested Builder or the static
 * setters fill the fields, and build or Builder.create turns them into a PopupWindow. Building can
 * dim the host Activity's window, size the popup explicitly or by measuring its content, and
 * choose simple or non-simple touch and key handling. The object registers itself as the dismiss
 * listener. dismissPopup restores the window alpha and calls the caller's listener once, whichever
 * way the popup closes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopupWindow implements PopupWindow.OnDismissListener {
    public Context mContext;

    /**
     * 弹出框宽度
     */
    public int mWidth;

    /**
     * 弹出框高度
     */
    public int mHeight;

    public boolean focusable = true;

    public boolean outsideTouchable = true;

    /**
     * 布局的id
     */
    public int layoutId = -1;

    /**
     * 真正生成的PopupWindow
     */
    public PopupWindow popupWindow;

    /**
     * dismiss的监听器
     */
    public PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * -1 means unset. This field, inputMethodMode and softInputMode are applied only when they
     * differ from -1.
     */
    public int animationStyle = -1;
    public boolean clippingEnabled = true;
    public boolean ignoreCheekPress = false;
    public int inputMethodMode = -1;
    public View.OnTouchListener touchInterceptor;
    public int softInputMode = -1;
    public boolean touchable = true;
    /**
     * Set only when build applies dimming; dismissPopup uses it to put the window alpha back to 1.
     */
    public Window mWindow;
    public View mContentView;
    public boolean dimBackground = false;
    /**
     * Used only when it lies strictly between 0 and 1; otherwise build dims to 0.7.
     */
    public float dimAmount = 0.0f;
    /**
     * true uses the focusable and outsideTouchable fields with a transparent background. false
     * switches to back-key and touch-interceptor handling.
     */
    public boolean simpleMode = true;

    public CustomPopupWindow(Context context) {
        this.mContext = context;
    }


    /**
     * Each static setter writes one field and returns the value it was given.
     */
    public static View setContentView(CustomPopupWindow window, View layoutView) {
        window.mContentView = layoutView;
        return layoutView;
    }

    public static int setWidth(CustomPopupWindow window, int width) {
        window.mWidth = width;
        return width;
    }

    public static int setHeight(CustomPopupWindow window, int height) {
        window.mHeight = height;
        return height;
    }

    public static int setLayoutId(CustomPopupWindow window, int layoutId) {
        window.layoutId = layoutId;
        return layoutId;
    }


    public static boolean setFocusable(CustomPopupWindow window, boolean focusable) {
        window.focusable = focusable;
        return focusable;
    }

    public static PopupWindow getPopupWindow(CustomPopupWindow window) {
        return window.popupWindow;
    }

    public static int getWidth(CustomPopupWindow window) {
        return window.mWidth;
    }

    public static int getHeight(CustomPopupWindow window) {
        return window.mHeight;
    }

    public static float setDimAmount(CustomPopupWindow window, float dimAmount) {
        window.dimAmount = dimAmount;
        return dimAmount;
    }

    public static boolean setDimBackground(CustomPopupWindow window, boolean dimBackground) {
        window.dimBackground = dimBackground;
        return dimBackground;
    }

    /**
     * Either mContentView or a valid layoutId must be set first. With neither set, the layout is
     * inflated with id -1, which has no resource.
     */
    public final PopupWindow build() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        }
        // Dimming needs an Activity window, so a content view created from a non-Activity context
        // is never dimmed.
        Activity mActivity = mContentView.getContext() instanceof Activity ? (Activity) mContentView.getContext() : null;

        if(mActivity != null && dimBackground){
            float alpha = 0.7f;
            // For example, dimAmount 0.4 gives alpha 0.4, while 0 or 1.0 falls back to 0.7.
            if(dimAmount > 0f && dimAmount < 1f){
                alpha = dimAmount;
            }
            mWindow = mActivity.getWindow(); //activity
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = alpha;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(lp);
        }
        // Both sizes must be non-zero. setSize(300, 0) falls through to WRAP_CONTENT for both
        // width and height.
        if (mWidth != 0 && mHeight != 0) {
            popupWindow = new PopupWindow(mContentView,
                    mWidth, mHeight);
        } else {
            popupWindow = new PopupWindow(mContentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        // applyConfig may install mOnDismissListener, but the call at 395 replaces it with this
        // object. The caller's listener is then reached through dismissPopup instead.
        applyConfig(popupWindow);

        // Measuring with UNSPECIFIED stores the content's natural size, so getWidth and getHeight
        // report real pixels after build even when no size was given.
        if (mWidth == 0 || mHeight == 0) {
            //测量
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //获取测量后的宽高
            mWidth = popupWindow.getContentView().getMeasuredWidth();
            mHeight = popupWindow.getContentView().getMeasuredHeight();
        }

        popupWindow.setOnDismissListener(this);

        // With a null background the popup does not close on outside taps by itself. Back is
        // handled by PopupBackKeyListener and touches by TouchInterceptor.
        if(!simpleMode){
            //设置可以获取焦点
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            //设置可以获取
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            //监听返回按键：
            popupWindow.getContentView().setOnKeyListener(new PopupBackKeyListener(this));
            popupWindow.setTouchInterceptor(new TouchInterceptor(this));
        }else{
            popupWindow.setFocusable(focusable);
            // 透明背景，点击外部时才能关闭弹窗
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            //setOutsideTouchable(outsideTouchable) -> 点击外部popupWindow消失
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        // 刷新状态
        popupWindow.update();
        return popupWindow;
    }

    /**
     * The caller's listener fires only once the popup is no longer showing. A direct call while it
     * is showing skips the listener, then dismiss at 430 triggers onDismiss, which re-enters here
     * with isShowing false and fires the listener exactly once.
     */
    public void dismissPopup() {
        if (mOnDismissListener != null && (popupWindow == null || !popupWindow.isShowing())) {
            mOnDismissListener.onDismiss();
        }
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = 1.0F;
            mWindow.setAttributes(lp);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dismissPopup();
    }

    /**
     * Before build the popup field is null and both show methods do nothing.
     */
    public CustomPopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopupWindow showAtLocation(View attachView, int gravity, int xOff,
            int yOff) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(attachView, gravity, xOff, yOff);
        }
        return this;
    }

    /**
     * The touchable flag is always applied. The other settings are applied only when they were set
     * or enabled.
     */
    public final void applyConfig(final PopupWindow instance) {
        instance.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            instance.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            instance.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            instance.setSoftInputMode(softInputMode);
        }
        if (mOnDismissListener != null) {
            instance.setOnDismissListener(mOnDismissListener);
        }
        if (touchInterceptor != null) {
            instance.setTouchInterceptor(touchInterceptor);
        }
        instance.setTouchable(touchable);
    }

    public static class Builder {
        public CustomPopupWindow popup;

        public Builder(Context context) {
            popup = new CustomPopupWindow(context);
        }

        public Builder setSize(int w, int h) {
            setWidth(popup, w);
            setHeight(popup, h);
            return this;
        }

        public Builder setFocusable(boolean isFocus) {
            CustomPopupWindow.setFocusable(popup, isFocus);
            return this;
        }

        /**
         * layoutId is reset to -1 so that build uses this view rather than inflating a layout.
         */
        public Builder setView(View view) {
            setContentView(popup, view);
            setLayoutId(popup, -1);
            return this;
        }

        public Builder setDimBackground(boolean dimBackground) {
            CustomPopupWindow.setDimBackground(popup, dimBackground);
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            CustomPopupWindow.setDimAmount(popup, dimAmount);
            return this;
        }

        /**
         * create calls build right away, so every setting must be made before it.
         */
        public CustomPopupWindow create() {
            // 构建popup对象：对数据进行调整：
            createPopupWindow(popup);
            return popup;
        }
    }

    public static PopupWindow createPopupWindow(CustomPopupWindow window) {
        return window.build();
    }

}

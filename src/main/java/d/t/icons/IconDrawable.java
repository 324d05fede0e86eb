/*
 * Draws one icon-font glyph centered in the drawable's bounds. The constructor sets up a TextPaint
 * with the icon typeface, and draw scales the text to the bounds height and computes a baseline
 * that centers the glyph's measured box vertically. Color, alpha and color filter all act on that
 * one paint. State changes halve the alpha whenever the state is not enabled.
 */
package d.t.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class IconDrawable extends Drawable {

    public final Context context;
    public final IconFont.Icon icon;
    public TextPaint paint;
    /**
     * -1 reports no intrinsic size, so the drawable takes whatever bounds it is given.
     */
    public int size = -1;
    public int alpha = 0xff;

    public IconDrawable(Context context, IconFont.Icon icon) {
        this.context = context;
        this.icon = icon;

        paint = new TextPaint();
        paint.setTypeface(IconFont.getTypeface(context));
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
    }

    public IconDrawable setIconColor(int colorResId) {
        // Takes a color resource id, not a color value, and redraws with the resolved color.
        int color = context.getResources().getColor(colorResId);
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public void clearColorFilter() {
        paint.setColorFilter(null);
    }

    @Override
    public void draw(Canvas canvas) {
        int bgWidth = getBounds().width();
        int bgHeight = getBounds().height();
        paint.setTextSize(bgHeight);
        Rect bounds = new Rect();
        String iconChar = String.valueOf(icon.character);
        paint.getTextBounds(iconChar, 0, 1, bounds);
        float fontHeight = bounds.height(); // 字体的高度
        float ascent = fontHeight - bounds.bottom; //画笔的ascent
        float space = bgHeight - fontHeight;
        // Reduces to space / 2, the gap left above the glyph's box.
        float descent = fontHeight - bounds.height() + space / 2;
        // Works out to space / 2 - bounds.top, so the glyph's top lands half the spare height
        // below the edge. For example, a height of 48 with glyph bounds from -40 to 4 gives space
        // 4 and baseline 42, and the glyph spans 2 to 46.
        float baseLine = descent + ascent;
        // With Align.CENTER, x is the glyph's horizontal center.
        float startX = bgWidth / 2.0F;
        canvas.drawText(iconChar, startX, baseLine, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getOpacity() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public boolean setState(int[] stateSet) {
        int oldAlpha = paint.getAlpha();
        // A state that is not enabled draws at half alpha, for example 255 becomes 127. The stored
        // alpha is kept, so enabling the state again restores it.
        int newAlpha = IconUtils.isEnabledState(stateSet) ? alpha : (alpha / 2);
        paint.setAlpha(newAlpha);
        // Returning true tells the caller that the appearance changed and a redraw is needed.
        return oldAlpha != newAlpha;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}

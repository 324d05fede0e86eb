/*
 * Draws a horizontal timeline of program start markers from an EPG list. Each marker is placed by
 * how many minutes separate its start time from the current clock time. The width is split into
 * 960 units with the current time near unit 480, so markers fall left or right of center by their
 * minute offset. setScaleHeights supplies the list, tick height and count and triggers a redraw;
 * onDraw then handles the first scaleCount entries.
 */
package com.live.palyer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.live.palyer.model.Model_EPG_list;

import app.util2.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class UnevenHorizontalScaleView extends View {
    public Paint paint;
    public int scaleHeights = 0;
    public int scaleCount = 0;
    public float xPos = 0;
    public int min = 0;
    public List<Model_EPG_list.EpglistBean> epglist = new ArrayList<>();

    public UnevenHorizontalScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(0xFFF39910);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        // Text size is in raw pixels, not scaled by density.
        paint.setTextSize(22);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // One unit per minute: a 1920-pixel-wide view gives 2 pixels per minute.
        float scaleUnit = width / 960.0f;
        try{
            if(epglist.size()>0) {
                for (int i = 0; i < scaleCount; i++) {
                    int x = (int) (Math.random() * 100 + 5);
                    // Characters 11 to 15 of the start time are compared with the current hour and
                    // minute; a shorter string throws and is caught below.
                    int h = DateUtil.minutesBetween(epglist.get(i).getStartime().substring(11, 16), DateUtil.currentHourMinute());
                    // Both branches give 480 - h: h = 30 gives 450 and h = -30 gives 510.
                    if (h > 0) {
                        min = 480 - h;
                    } else {
                        min = 480 + Math.abs(h);
                    }
                    x = min;
                    // With width 1920, min 450 gives startX = 2 * 451 = 902.
                    float startX = scaleUnit * (x + 1);
                    float stopY = height / 2.0f + scaleHeights / 2;
                    // Even entries get a shorter line with time and name above stopY, and odd
                    // entries a full line with labels below it, so neighbouring labels alternate
                    // sides.
                    if (i % 2 == 0) {
                        canvas.drawLine(startX, 0, startX, stopY - 50, paint);
                        // Names longer than 12 characters are cut to their first 9; names of 10 to
                        // 12 characters are drawn whole.
                        if(epglist.get(i).getName().length() > 12) {
                            canvas.drawText(epglist.get(i).getStartime().substring(11, 16), startX - 25, stopY - 25, paint);
                            canvas.drawText(epglist.get(i).getName().substring(0,9), startX - 50, stopY, paint);
                        }else{
                            canvas.drawText(epglist.get(i).getStartime().substring(11, 16), startX - 25, stopY - 25, paint);
                            canvas.drawText(epglist.get(i).getName(), startX - 50, stopY, paint);
                        }

                    } else {
                        canvas.drawLine(startX, 0, startX, stopY, paint);
                        if(epglist.get(i).getName().length() > 12) {
                            canvas.drawText(epglist.get(i).getStartime().substring(11, 16), startX - 25, stopY + 25, paint);
                            canvas.drawText(epglist.get(i).getName().substring(0,9), startX - 50, stopY + 50, paint);
                        }else{

                            canvas.drawText(epglist.get(i).getStartime().substring(11, 16), startX - 25, stopY + 25, paint);
                            canvas.drawText(epglist.get(i).getName(), startX - 50, stopY + 50, paint);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception, such as scaleCount exceeding the list size or a null list, ends the
            // loop silently; ticks already drawn stay on the canvas.
            e.getMessage();
        }

    }

    /**
     * 设置刻度的高度和数量
     *
     * @param scaleHeights 刻度的高度
     * @param scaleCount 刻度数量
     */
    public void setScaleHeights(List<Model_EPG_list.EpglistBean> epglist,int scaleHeights, float xPos, int scaleCount) {
        // The list reference is stored as given, and scaleCount must not exceed its size for every
        // tick to draw; invalidate schedules the redraw that reads these fields.
        this.scaleHeights = scaleHeights;
        this.epglist = epglist;
        this.xPos = xPos;
        this.scaleCount = scaleCount;
        invalidate();
    }
}

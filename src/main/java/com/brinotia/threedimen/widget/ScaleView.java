package com.brinotia.threedimen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;

/**
 * The time scale above the timeline tracks (layout_video_time_info_kedu): a long tick with the
 * second label at every second and a short tick at every half second, spaced by the timeline's
 * pixels per millisecond.
 */
public class ScaleView extends View {

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(9 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float halfSecond = VideoEditProgressView.getDistanceOneMillis() * 500;
        if (halfSecond <= 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        int index = 0;
        for (float x = 0; x <= width; x += halfSecond, index++) {
            boolean second = index % 2 == 0;
            float top = second ? height / 2f : height * 3 / 4f;
            canvas.drawLine(x, top, x, height, tickPaint);
            if (second) {
                canvas.drawText((index / 2) + "s", x + 2, height / 2f - 2, textPaint);
            }
        }
    }
}

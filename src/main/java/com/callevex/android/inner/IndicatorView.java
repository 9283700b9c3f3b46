/*
 * Base for indicator views that keep a Paint and a config. getIndicatorView places the view in a
 * FrameLayout according to the config's gravity and margins when applyLayout is set, and returns
 * the view itself either way.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class IndicatorView extends View implements IndicatorContract
{
  public Paint paint;
  public IndicatorConfig indicatorConfig;
  
  public IndicatorView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public IndicatorConfig getIndicatorConfig()
  {
    return indicatorConfig;
  }
  
  public View getIndicatorView()
  {
    IndicatorConfig config = indicatorConfig;
    // indicatorConfig must be set before this call, or reading applyLayout throws
    // NullPointerException.
    if (config.applyLayout)
    {
      // Both dimensions use WRAP_CONTENT (-2).
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      // Gravity 0 maps to BOTTOM|START, 1 to BOTTOM|CENTER_HORIZONTAL and 2 to BOTTOM|END; any
      // other value keeps the default gravity, while the margins are still applied.
      int align = config.gravity;
      if (align != 0)
      {
        if (align != 1)
        {
          if (align == 2) {
            params.gravity = 8388693;
          }
        }
        else
        {
          params.gravity = 81;
        }
      }
      else
      {
        params.gravity = 8388691;
      }
      params.leftMargin = config.getMargins().left;
      params.rightMargin = config.getMargins().right;
      params.topMargin = config.getMargins().top;
      params.bottomMargin = config.getMargins().bottom;
      setLayoutParams(params);
    }
    return this;
  }
}

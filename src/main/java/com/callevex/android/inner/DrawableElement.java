/*
 * Abstract base for a placed element. It holds the element's offset, rotation angle, display size,
 * source size, a direction code, a selection flag and paint attributes. fastjson annotations map
 * these fields to JSON, and the selection flag is kept out of JSON entirely. Subclasses may
 * override onDisplayParamReady. toLayoutString gives a text dump of the geometry fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.annotation.JSONField;

public abstract class DrawableElement
{
	/**
	 * The selection flag is excluded from both writing and reading, so a deserialized element
	 * always starts unselected.
	 */
	@JSONField(serialize = false, deserialize = false)
	private boolean select;
	private float top;
	private float left;
	private float angle;
	/**
	 * Only the size fields and the paint attribute get snake_case JSON names; top, left, angle and
	 * direct keep their default names.
	 */
	@JSONField(name = "display_width")
	private float displayWidth;
	@JSONField(name = "display_height")
	private float displayHeight;
	@JSONField(name = "source_width")
	private float sourceWidth;
	@JSONField(name = "source_height")
	private float sourceHeight;
	private int direct;
	@JSONField(name = "paint_attribute")
	private PaintAttribute paintAttribute = PaintAttribute.of(LazyKt.defaultValue);

	/**
	 * Hook that does nothing by default; subclasses override it to react once display parameters
	 * are set.
	 */
	public void onDisplayParamReady()
	{
	}

	public final boolean getSelect()
	{
		return select;
	}

	public final void setSelect(boolean value)
	{
		select = value;
	}

	public final float getTop()
	{
		return top;
	}

	public final void setTop(float value)
	{
		top = value;
	}

	public final float getLeft()
	{
		return left;
	}

	public final void setLeft(float value)
	{
		left = value;
	}

	public final float getAngle()
	{
		return angle;
	}

	public final void setAngle(float value)
	{
		angle = value;
	}

	public final float getDisplayWidth()
	{
		return displayWidth;
	}

	public final void setDisplayWidth(float value)
	{
		displayWidth = value;
	}

	public final float getDisplayHeight()
	{
		return displayHeight;
	}

	public final void setDisplayHeight(float value)
	{
		displayHeight = value;
	}

	public final float getSourceWidth()
	{
		return sourceWidth;
	}

	public final void setSourceWidth(float value)
	{
		sourceWidth = value;
	}

	public final float getSourceHeight()
	{
		return sourceHeight;
	}

	public final void setSourceHeight(float value)
	{
		sourceHeight = value;
	}

	public final int getDirect()
	{
		return direct;
	}

	public final void setDirect(int value)
	{
		direct = value;
	}

	public final PaintAttribute getPaintAttribute()
	{
		return paintAttribute;
	}

	public final void setPaintAttribute(PaintAttribute value)
	{
		// A null value throws here, which keeps getPaintAttribute from ever returning null.
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		paintAttribute = value;
	}

	public final String toLayoutString()
	{
		// Lists only the geometry fields; direct, select and the paint attribute are left out.
		return "DrawableElement(top=" + top + ", left=" + left + ", angle=" + angle + ", displayWidth=" + displayWidth + ", displayHeight=" + displayHeight + ", sourceWidth=" + sourceWidth + ", sourceHeight=" + sourceHeight;
	}
}

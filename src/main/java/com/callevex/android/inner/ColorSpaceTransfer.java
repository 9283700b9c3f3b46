/*
 * Runs a value through one transfer function of an RGB color space, picked by a mode fixed at
 * construction.
 */
package com.callevex.android.inner;

import android.graphics.ColorSpace;

public final class ColorSpaceTransfer implements DoubleMapper
{
	public final int transferMode;
	public final ColorSpace colorSpace;

	public ColorSpaceTransfer(ColorSpace colorSpace, int transferMode)
	{
		this.transferMode = transferMode;
		this.colorSpace = colorSpace;
	}

	@Override
	public final double transfer(double input)
	{
		// Mode 0 uses the OETF and every other mode uses the EOTF. A color space that is not
		// ColorSpace.Rgb makes the cast throw ClassCastException.
		switch (transferMode)
		{
			case 0:
				return ((ColorSpace.Rgb) colorSpace).getOetf().applyAsDouble(input);
			default:
				return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(input);
		}
	}
}

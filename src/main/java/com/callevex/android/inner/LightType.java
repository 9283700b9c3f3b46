package com.callevex.android.inner;

public enum LightType {

	/**
	 * directional light
	 */
	Directional(0),

	/**
	 * point light
	 */
	Point(1),

	/**
	 * spot light
	 */
	Spot(2),

	/**
	 * ambient light
	 */
	Ambient(3),

	/**
	 * light probe
	 */
	Probe(4);

	/**
	 * Numeric code for each kind, equal to its declaration order from 0.
	 */
	public final int value;

	private LightType(int v) {
		this.value = v;
	}
}

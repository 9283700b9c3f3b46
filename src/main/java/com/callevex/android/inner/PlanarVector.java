package com.callevex.android.inner;

/**
 * Exposes only X and Z components.
 */
public interface PlanarVector {
    /**
     * @return X 坐标
     */
    public float getX();

    /**
     * @return Z 坐标
     */
    public float getZ();

    public boolean isZero();

    /**
     * 返回此矢量的长度的平方。
     */
    public double lengthSquared();
}

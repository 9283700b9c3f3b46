/*
 * Builds short lists of camera path points from a direction and reference points, each returned as
 * a new ArrayList. Push effects give two points on the line through the target and the camera.
 * Rotate effects give two to five points circling the target at the start point's height, and move
 * effects give two points shifted sideways or vertically. A direction a method does not handle
 * yields an empty list. Rotation corners come from calculatePointByTwoPoint, which turns a 45
 * degree step scaled by GenHao2 into a quarter turn around the target.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera;

import com.jme3.math.Vector3f;
import com.jme3.math.FastMath;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraEffectFactory {
    /**
     * Value of √2, the scale that turns a 45 degree step from the start point into a quarter turn
     * around the target.
     */
    public final static float GenHao2 = 1.4142135f;
    private static final Logger log = LoggerFactory
        .getLogger(CameraEffectFactory.class);
    /**
     * Subtracted from the target by the two-argument rotate, so the start sits at target + (0, 6,
     * 30).
     */
    private static final Vector3f RotateCameraDis = new Vector3f(0, -6, -30);

    public static List<Vector3f> getPushCameraEffect(
        CameraEffectDirection direction,
        Vector3f cameraPosition, Vector3f position) {
        // dis 2 puts the far point at twice the camera's distance from the target.
        return getPushCameraEffect(direction, cameraPosition, position, 2);
    }

    public static List<Vector3f> getRotateCameraEffect(//RotateCameraDis
        CameraEffectDirection direction, Vector3f position) {
        // A full 360 circle from the default start point.
        return getRotateCameraEffect(direction,
            position.subtract(RotateCameraDis), position, 360);
    }

    public static List<Vector3f> getPushCameraEffect(
        CameraEffectDirection direction, Vector3f cameraPosition, Vector3f position,
        float dis) {
        ArrayList<Vector3f> points = new ArrayList<Vector3f>();
        if (direction == CameraEffectDirection.FORWARD) {
            Vector3f cameraDis = cameraPosition.subtract(position);
            // Both points are new vectors, so the list does not share the caller's instances.
            points.add(new Vector3f(cameraPosition));
            // The second point is position plus (cameraPosition - position) times dis, and a dis of
            // exactly 1 becomes 1.4. Example: offset (0,0,10) with dis 2 gives position + (0,0,20).
            points.add(new Vector3f(position.add(cameraDis.mult(dis == 1 ? 1.4f : dis))));
        } else if (direction == CameraEffectDirection.BACK) {
            // BACK lists the same two points in reverse, moving from the far point in to the
            // camera.
            Vector3f cameraDis = cameraPosition.subtract(position);
            points.add(new Vector3f(position.add(cameraDis.mult(dis == 1 ? 1.4f : dis))));//基于这个点的向量乘以一定的比例，得到大的向量
            points.add(new Vector3f(cameraPosition));
        }
        return points;
    }

    public static List<Vector3f> getRotateCameraEffect(CameraEffectDirection direction,
        Vector3f firstPoint, Vector3f position) {
        // Defaults to a full circle.
        return getRotateCameraEffect(direction, firstPoint, position, 360);
    }

    public static List<Vector3f> getRotateCameraEffect(CameraEffectDirection direction,
        Vector3f firstPoint, Vector3f position,  float dis) {
        ArrayList<Vector3f> points = new ArrayList<Vector3f>();
        // 直线的两个点
        Vector3f firstDirection = firstPoint.subtract(position);
        float x1 = position.x;
        float z1 = position.z;
        float x2 = firstPoint.x;
        float z2 = firstPoint.z;
        // With target (0,0,0) and start (10,y,0), this CLOCKWISE corner is (0,y,10), the
        // ANTI_CLOCKWISE one is (0,y,-10) and the opposite point is (-10,y,0).
        Vector3f positionPoint1 = calculatePointByTwoPoint(x1, z1, x2, z2,
            firstPoint.y, CameraEffectDirection.CLOCKWISE);
        // The y comes out as position.y plus the offset's y, which is the start point's height.
        Vector3f lastPoint = new Vector3f(position.add(-firstDirection.x, firstDirection.y,
            -firstDirection.z));
        Vector3f positionPoint2 = calculatePointByTwoPoint(x1, z1, x2, z2,
            firstPoint.y, CameraEffectDirection.ANTI_CLOCKWISE);
        if (direction == CameraEffectDirection.CLOCKWISE) {
            // Adds firstPoint itself, not a copy, so a 360 path holds the same instance first and
            // last.
            points.add(firstPoint);
            points.add(positionPoint1);
            // dis is in degrees: under 180 gives a quarter turn of two points, 180 adds the
            // opposite side, 270 the other corner, and 360 returns to the start for five points.
            if (dis >= 180) {
                points.add(lastPoint);
            }
            if (dis >= 270) {
                points.add(positionPoint2);
            }
            if (dis >= 360) {
                points.add(firstPoint);
            }
        } else if (direction == CameraEffectDirection.ANTI_CLOCKWISE) {
            // Same thresholds as CLOCKWISE with the two corners swapped.
            points.add(firstPoint);
            points.add(positionPoint2);
            if (dis >= 180) {
                points.add(lastPoint);
            }
            if (dis >= 270) {
                points.add(positionPoint1);
            }
            if (dis >= 360) {
                points.add(firstPoint);
            }
        }
        return points;
    }

    /**
     * 根据方向和移动距离，由起点计算出下一个点
     *
     * @param direction
     * @param firstPoint
     * @param dir
     * @param dis
     * @return
     */
    public static List<Vector3f> getMoveCameraEffect(CameraEffectDirection direction,
        Vector3f firstPoint, Vector3f dir, float dis) {
        ArrayList<Vector3f> points = new ArrayList<Vector3f>();
        log.info(" getMoveCameraEffect dis:" + dis + " firstPoint:" + firstPoint);
        // dir × UNIT_Y is horizontal and perpendicular to dir; for dir (0,0,-1) it is (1,0,0), so
        // RIGHT with dis 0.5 moves x by +5. The shift equals 10*dis only when dir is a horizontal
        // unit vector.
        if (direction == CameraEffectDirection.RIGHT) {
            points.add(firstPoint);
            points.add(firstPoint.add(dir.cross(Vector3f.UNIT_Y).multLocal(10 * dis)));
        } else if (direction == CameraEffectDirection.LEFT) {
            points.add(firstPoint);
            points.add(firstPoint.add(dir.cross(Vector3f.UNIT_Y).multLocal(-10 * dis)));
        } else if (direction == CameraEffectDirection.TOP) {
            points.add(firstPoint);
            // Vertical moves use twice the sideways scale: dis 0.5 shifts y by 10.
            points.add(new Vector3f(firstPoint.x, firstPoint.y + 20 * dis,
                firstPoint.z));
        } else if (direction == CameraEffectDirection.BOTTOM) {
            points.add(firstPoint);
            points.add(new Vector3f(firstPoint.x, firstPoint.y - 20 * dis,
                firstPoint.z));
        }
        // FORWARD, BACK and the rotations return an empty list here.
        return points;
    }

    /**
     * 以(x2, z2)为中心，把(x1, z1)方向旋转45度，并把距离放大根号2倍，得到新的点
     *
     * @param x1
     * @param z1
     * @param x2
     * @param z2
     * @param y
     * @param moveType
     * @return
     */
    private static Vector3f calculatePointByTwoPoint(float x1, float z1, float x2, float z2,
        float y,
        CameraEffectDirection moveType) {
        // The radius is the distance between the two points scaled by √2.
        float positionDis = (float) Math.sqrt((z1 - z2)
            * (z1 - z2) + (x1 - x2) * (x1 - x2)) * GenHao2;
        // 0.7853982f: PI / 4
        float angle = FastMath.atan2(z1 - z2, x1 - x2)
            - 0.7853982f;
        // Subtracting the angle gives the CLOCKWISE corner and adding it gives the ANTI_CLOCKWISE
        // one.
        if (moveType == CameraEffectDirection.ANTI_CLOCKWISE) {
            angle = FastMath.atan2(z1 - z2, x1 - x2)
                + 0.7853982f;
        }

        // Stepping from (x2, z2) toward (x1, z1), turned 45 degrees and √2 times their distance,
        // lands a quarter turn around (x1, z1): start (10,0) with center (0,0) gives angle 3π/4
        // and the point (0,10).
        float newx = x2 + (float) Math.cos(angle) * positionDis;
        float newz = z2 + (float) Math.sin(angle) * positionDis;
        return new Vector3f(newx, y, newz);
    }

    private static Vector3f calculatePointByDis(float x1, float z1, float targetX,
        float targetZ, float y) {
        float min5 = 5;
        double angle = FastMath.atan2(z1 - targetZ, x1 - targetX);
        float newx = x1 - (float) Math.cos(angle) * min5;
        float newz = z1 - (float) Math.sin(angle) * min5;
        return new Vector3f(newx, y, newz);
    }

    /**
     * 返回两点的直线连线deltax的位置，沿着直线向后deltax
     *
     * @param x1
     * @param z1
     * @param targetX
     * @param targetZ
     * @param y
     * @param deltax
     * @return
     */
    private static Vector3f calculatePointByDisBack(float x1, float z1, float targetX,
        float targetZ, float y,
        float deltax) {
        float dz = z1 - targetZ;
        float dx = x1 - targetX;
        double dis = Math.sqrt(dx
           * dx + dz * dz);
        double angle = FastMath.atan2(dz, dx);
        float newx = targetX - (float) Math.cos(angle) * deltax;
        float newz = targetZ - (float) Math.sin(angle) * deltax;
        return new Vector3f(newx, y, newz);
    }
}

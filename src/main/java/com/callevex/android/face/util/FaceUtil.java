/*
 * Draws a cartoon face outline on a Canvas from a face landmark array whose indices are named by
 * the constants below. The drawing methods read fixed indices from that array. drawNose, drawBrow,
 * drawFace and drawEye draw only when the array holds exactly 106 points, while drawMouth indexes
 * it without that check. Shapes come from landmark coordinates scaled by fixed factors, and sizes
 * such as chin depth, forehead height and jaw bulge derive from getDistance between landmarks.
 * drawFace switches the caller's Paint to FILL partway through and leaves it that way, which
 * affects later calls sharing that paint. getFaceGroup returns a fixed index sequence, and dip2px
 * converts dp to pixels.
 */
package com.callevex.android.face.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FaceUtil {

    /**
     * 人脸的组成
     */
    public static final List<Integer> getFaceGroup() {
        // A new list is built on every call, so a caller may change it without affecting later
        // results. Indices such as 19, 21 and 42 appear more than once, so this is an ordered
        // sequence, not a set. Every entry is below 106, so every index is valid for the 106-point
        // arrays the drawing methods check for.
        List<Integer> faceGroup = new ArrayList<>();
        faceGroup.add(19);
        faceGroup.add(84);
        faceGroup.add(29);
        faceGroup.add(79);
        faceGroup.add(28);
        faceGroup.add(60);
        faceGroup.add(58);
        faceGroup.add(83);
        faceGroup.add(62);
        faceGroup.add(19);
        faceGroup.add(11);
        faceGroup.add(10);
        faceGroup.add(9);
        faceGroup.add(8);
        faceGroup.add(7);
        faceGroup.add(6);
        faceGroup.add(5);
        faceGroup.add(102);
        faceGroup.add(66);
        faceGroup.add(82);
        faceGroup.add(81);
        faceGroup.add(80);
        faceGroup.add(57);
        faceGroup.add(78);
        faceGroup.add(77);
        faceGroup.add(76);
        faceGroup.add(0);
        faceGroup.add(97);
        faceGroup.add(95);
        faceGroup.add(96);
        faceGroup.add(100);
        faceGroup.add(101);
        faceGroup.add(98);
        faceGroup.add(99);
        faceGroup.add(49);
        faceGroup.add(56);
        faceGroup.add(18);
        faceGroup.add(68);
        faceGroup.add(16);
        faceGroup.add(17);
        faceGroup.add(14);
        faceGroup.add(15);
        faceGroup.add(13);
        faceGroup.add(74);
        faceGroup.add(75);
        faceGroup.add(70);
        faceGroup.add(73);
        faceGroup.add(24);
        faceGroup.add(44);
        faceGroup.add(54);
        faceGroup.add(71);
        faceGroup.add(48);

        faceGroup.add(74);
        faceGroup.add(48);
        faceGroup.add(71);
        faceGroup.add(54);
        faceGroup.add(44);
        faceGroup.add(21);
        faceGroup.add(60);
        faceGroup.add(21);
        faceGroup.add(35);
        faceGroup.add(59);
        faceGroup.add(67);
        faceGroup.add(3);
        faceGroup.add(12);
        faceGroup.add(94);
        faceGroup.add(1);
        faceGroup.add(34);
        faceGroup.add(53);
        faceGroup.add(59);
        faceGroup.add(35);
        faceGroup.add(21);
        faceGroup.add(91);
        faceGroup.add(27);
        faceGroup.add(104);
        faceGroup.add(41);
        faceGroup.add(85);
        faceGroup.add(20);
        faceGroup.add(47);
        faceGroup.add(43);
        faceGroup.add(51);
        faceGroup.add(27);
        faceGroup.add(91);
        faceGroup.add(21);
        faceGroup.add(23);
        faceGroup.add(22);
        faceGroup.add(69);
        faceGroup.add(90);
        faceGroup.add(31);
        faceGroup.add(88);
        faceGroup.add(89);
        faceGroup.add(46);
        faceGroup.add(87);
        faceGroup.add(86);
        faceGroup.add(93);
        faceGroup.add(92);
        faceGroup.add(69);
        faceGroup.add(90);
        faceGroup.add(31);
        faceGroup.add(88);
        faceGroup.add(89);
        faceGroup.add(46);
        faceGroup.add(38);
        faceGroup.add(39);
        faceGroup.add(37);
        faceGroup.add(61);

        faceGroup.add(45);
        faceGroup.add(61);
        faceGroup.add(40);
        faceGroup.add(36);
        faceGroup.add(25);
        faceGroup.add(42);
        faceGroup.add(50);
        faceGroup.add(42);
        faceGroup.add(33);
        faceGroup.add(26);
        faceGroup.add(38);
        faceGroup.add(26);
        faceGroup.add(33);
        faceGroup.add(42);
        faceGroup.add(4);
        faceGroup.add(30);
        faceGroup.add(32);
        faceGroup.add(64);
        faceGroup.add(65);
        faceGroup.add(61);
        faceGroup.add(63);
        faceGroup.add(103);
        faceGroup.add(2);
        faceGroup.add(42);
        return faceGroup;
    }

    /**
     * 脸的底部中心点
     */
    public static final int FACE_BOTTOM_CENTER = 0;

    /**
     * 1. 嘴巴
     */
    // 嘴巴左上
    public static final int MOUTH_LEFT_TOP = 37;
    // 嘴巴左下
    public static final int MOUTH_LEFT_BOTTOM = 65;
    // 嘴巴右上
    public static final int MOUTH_RIGHT_TOP = 33;
    // 嘴巴右下
    public static final int MOUTH_RIGHT_BOTTOM = 4;

    /**
     * 2. 鼻子
     */
    // 鼻子上部
    public static final int NOSE_HEAD_TOP = 22;
    // 鼻子中心
    public static final int NOSE_HEAD_CENTER = 69;
    // 鼻子左侧
    public static final int NOSE_HEAD_LEFT = 90;
    // 鼻子右侧
    public static final int NOSE_HEAD_RIGHT = 92;

    /**
     * 3. 眼睛，左侧，右侧
     */
    // 左侧 眼睛上方
    public static final int EYE_LEFT_TOP = 34;

    // 左侧 眼睛中心点
    public static final int EYE_LEFT_CENTER = 3;

    // 右侧 眼睛上方
    public static final int EYE_RIGHT_TOP = 41;

    // 右侧 眼睛中心点
    public static final int EYE_RIGHT_CENTER = 43;

    /**
     * 4. 眉毛，左侧，右侧
     */
    // 左侧眉毛上部
    public static final int BROW_LEFT_TOP = 29;

    // 左侧眉毛左边缘
    public static final int BROW_LEFT_LEFT = 19;

    // 左侧眉毛右边缘
    public static final int BROW_LEFT_RIGHT = 60;

    // 右侧眉毛左边缘
    public static final int BROW_RIGHT_LEFT = 44;

    // 右侧眉毛右边缘
    public static final int BROW_RIGHT_RIGHT = 74;

    // 右侧眉毛上部
    public static final int BROW_RIGHT_TOP = 70;

    /**
     * 5. 耳朵的位置，左侧,右侧
     */
    // 左侧 上部点
    public static final int EAR_LEFT_TOP = 11;
    // 左侧 下部点
    public static final int EAR_LEFT_BOTTOM = 7;
    // 右侧 上部点
    public static final int EAR_RIGHT_TOP = 13;
    // 右侧 下部点
    public static final int EAR_RIGHT_BOTTOM = 16;

    /**
     * 绘制嘴巴
     */
    public static void drawMouth(Canvas canvas, Paint paint, PointF[] pointFS) {
        // There is no length check here: the array needs at least 66 entries, or indexing index 65
        // throws ArrayIndexOutOfBoundsException.
        PointF leftPoint = pointFS[MOUTH_LEFT_TOP];
        PointF topPoint = pointFS[MOUTH_LEFT_BOTTOM];
        PointF rightPoint = pointFS[MOUTH_RIGHT_TOP];
        PointF bottomPoint = pointFS[MOUTH_RIGHT_BOTTOM];
        // Only the left-top and right-bottom points bound the oval. The bottom is scaled by 1.05
        // in absolute canvas terms, so with left-top (100, 380) and right-bottom (160, 400) the
        // rect is (100, 380, 160, 420).
        RectF rect = new RectF(leftPoint.x, leftPoint.y, bottomPoint.x, bottomPoint.y * 1.05f);
        canvas.drawOval(rect, paint);
    }

    /**
     * 绘制耳朵
     */
    public static void drawEars(Canvas canvas, Paint paint, PointF[] pointFS) {

    }

    /**
     * 绘制鼻子
     */
    public static void drawNose(Canvas canvas, Paint paint, PointF[] pointFS) {
        // Arrays of any other length are skipped silently. The log line is written on every drawn
        // call.
        if (pointFS.length == 106) {
            Log.i("FaceUtil", "=========drawNose==============");
            PointF noseLeftPoint = pointFS[NOSE_HEAD_LEFT];
            PointF noseCenterPoint = pointFS[NOSE_HEAD_TOP];
            PointF noseRightPoint = pointFS[NOSE_HEAD_RIGHT];
            Path path = new Path();
            path.moveTo(noseLeftPoint.x, noseLeftPoint.y);
            // NOSE_HEAD_TOP is only the control point, so the curve bends toward it without
            // passing through it. The curve runs from the left nose point to the right one.
            path.quadTo(noseCenterPoint.x, noseCenterPoint.y, noseRightPoint.x, noseRightPoint.y);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 眉毛
     */
    public static void drawBrow(Canvas canvas, Paint paint, PointF[] pointFS) {
        if (pointFS.length == 106) {
            Log.i("FaceUtil", "=========drawBrow==============");
            PointF leftPoint = pointFS[BROW_LEFT_LEFT];
            PointF leftTopPoint = pointFS[BROW_LEFT_TOP];
            PointF leftRightPoint = pointFS[BROW_LEFT_RIGHT];
            Path path = new Path();
            // Multiplying y by 0.95 lifts the brow by 5% of its absolute y, not by a fixed offset:
            // y 300 becomes 285 and y 400 becomes 380.
            path.moveTo(leftPoint.x, leftPoint.y * 0.95f);
            path.quadTo(leftTopPoint.x, leftTopPoint.y * 0.95f, leftRightPoint.x, leftRightPoint.y * 0.95f);
            canvas.drawPath(path, paint);

            // The right brow repeats the left brow's curve and 0.95 lift, using its own three
            // landmarks.
            PointF rightLeftPoint = pointFS[BROW_RIGHT_LEFT];
            PointF rightTopPoint = pointFS[BROW_RIGHT_TOP];
            PointF rightRightPoint = pointFS[BROW_RIGHT_RIGHT];
            Path rightPath = new Path();
            rightPath.moveTo(rightLeftPoint.x, rightLeftPoint.y * 0.95f);
            rightPath.quadTo(rightTopPoint.x, rightTopPoint.y * 0.95f, rightRightPoint.x, rightRightPoint.y * 0.95f);
            canvas.drawPath(rightPath, paint);
        }
    }

    /**
     * 仅仅绘制脸，脖子不绘制
     */
    public static void drawFace(Canvas canvas, Paint paint, PointF[] pointFS) {
        if (pointFS.length == 106) {
            Log.i("FaceUtil", "=========drawFace==============");
            PointF centerPoint = pointFS[FACE_BOTTOM_CENTER];
            PointF centerNosePoint = pointFS[NOSE_HEAD_TOP];
            // Serves as the scale unit for chin depth and forehead height. With the bottom center
            // at (200, 500) and the nose top at (200, 300), the distance is 200, so the value is
            // 160.
            float noseWidth = getDistance(centerPoint.x, centerPoint.y, centerNosePoint.x, centerNosePoint.y) * 0.8f;


            float centerNoseTopY = centerNosePoint.y;
            PointF leftTopP = pointFS[EAR_LEFT_TOP];
            PointF rightTopP = pointFS[EAR_RIGHT_TOP];
            PointF leftBottomP = pointFS[EAR_LEFT_BOTTOM];
            PointF rightBottomP = pointFS[EAR_RIGHT_BOTTOM];
            // Scaling x about the canvas origin pushes the sides outward: left x 100 becomes 80
            // and right x 300 becomes 333. Top y values are raised by 4%, and bottom y values are
            // kept.
            float leftTopX = leftTopP.x * 0.8f;
            float leftTopY = leftTopP.y * 0.96f;
            float leftBottomX = leftBottomP.x * 0.8f;
            float leftBottomY = leftBottomP.y;
            float rightTopX = rightTopP.x * 1.11f;
            float rightTopY = rightTopP.y * 0.96f;
            float rightBottomX = rightBottomP.x * 1.11f;
            float rightBottomY = rightBottomP.y;
            Path path = new Path();
            // 下巴：从左下点经脸的底部画到右下点
            float leftFace = leftBottomX + (centerPoint.x - leftBottomX) * 0.2f;
            float rightFace = rightBottomX - (rightBottomX - centerPoint.x) * 0.2f;
            // Both control points sit half a unit below the bottom center: 500 + 160 * 0.5 = 580.
            // This pulls the chin curve below the bottom landmark.
            float leftRightY = centerPoint.y + noseWidth * 0.5f;
            path.moveTo(leftBottomX, leftBottomY);
            path.cubicTo(leftFace, leftRightY, rightFace, leftRightY, rightBottomX, rightBottomY);
            canvas.drawPath(path, paint);
            // Straight side edges run from each scaled ear top to its scaled ear bottom.
            canvas.drawLine(leftTopX, leftTopY, leftBottomX, leftBottomY, paint);
            canvas.drawLine(rightTopX, rightTopY, rightBottomX, rightBottomY, paint);

            // Only the left side is measured. The right jaw and the forehead mark reuse this
            // length, so an asymmetric face still gets equal bulges.
            float sideLength = getDistance(leftTopX, leftTopY, leftBottomX, leftBottomY);
            Path leftMandible = new Path();
            // 左侧下颚的位置
            float leftMandibleX = leftBottomX - sideLength * 0.5f;
            float leftMandibleY = leftBottomY;
            leftMandible.moveTo(leftBottomX, leftBottomY);
            // Both control points lie half of sideLength outside the corner and are pulled 8% of it
            // toward each other vertically, so the jaw bows away from the face.
            leftMandible.cubicTo(leftMandibleX, leftMandibleY - sideLength * 0.08f, leftMandibleX, leftTopY + sideLength * 0.08f, leftTopX, leftTopY);
            canvas.drawPath(leftMandible, paint);

            Path rightMandible = new Path();
            // Mirrors the left jaw, with control points half of sideLength outside the right
            // corner.
            float rightMandibleX = rightBottomX + sideLength * 0.5f;
            rightMandible.moveTo(rightBottomX, rightBottomY);
            rightMandible.cubicTo(rightMandibleX, rightBottomY - sideLength * 0.08f, rightMandibleX, rightTopY + sideLength * 0.08f, rightTopX, rightTopY);
            canvas.drawPath(rightMandible, paint);


            // 画额头，从耳朵的上面定位开始
            Path longForehead = new Path();
            // Both control points share this y, so the cubic's midpoint lies at 0.25 of the
            // endpoint y plus 0.75 of this value. With noseWidth 160 and bottom y 500, topHead is
            // -28. With ear tops at y 288, the arc peaks at 72 - 21 = 51.
            float topHead = centerPoint.y - noseWidth * 3.3f;
            // The control x values are pulled 10% of the way in from each top corner toward the
            // center.
            float topHeadLeft = leftTopX + (centerPoint.x - leftTopX) * 0.1f;
            float topHeadRight = rightTopX - (rightTopX - centerPoint.x) * 0.1f;
            longForehead.moveTo(leftTopX, leftTopY);
            longForehead.cubicTo(topHeadLeft, topHead, topHeadRight, topHead, rightTopX, rightTopY);
            canvas.drawPath(longForehead, paint);
            // Set after the stroked outlines so that the redraw of longForehead below is filled.
            // The style stays FILL on the caller's paint after this method returns.
            paint.setStyle(Paint.Style.FILL);
            // 额头上的标记，以两侧眉毛的左边缘点定位
            PointF leftNotchPoint = pointFS[BROW_LEFT_LEFT];
            PointF rightNotchPoint = pointFS[BROW_RIGHT_LEFT];
            // Mark heights come from the left brow point only. With sideLength = 100 and that point
            // at (200, 300), the peaks sit at y = 200 and the inner points at y = 260 and 270.
            float markPeakY = leftNotchPoint.y - sideLength;
            float markInnerY = leftNotchPoint.y - sideLength * 0.3f;
            PointF topMarkTopPoint = new PointF();
            topMarkTopPoint.x = leftNotchPoint.x + sideLength * 0.5f;
            topMarkTopPoint.y = markPeakY;
            PointF topMarkLeftPoint = new PointF();
            topMarkLeftPoint.x = leftNotchPoint.x + sideLength * 0.2f;
            topMarkLeftPoint.y = markInnerY - sideLength * 0.1f;
            PointF foreheadTopPoint = new PointF();
            foreheadTopPoint.x = rightNotchPoint.x;
            foreheadTopPoint.y = markInnerY;
            PointF markTopRightPoint = new PointF();
            markTopRightPoint.x = rightNotchPoint.x - sideLength * 0.1f;
            markTopRightPoint.y = markPeakY;
            PointF markTopLeftPoint = new PointF();
            markTopLeftPoint.x = rightNotchPoint.x + sideLength * 0.5f;
            markTopLeftPoint.y = markPeakY;
            // The lines continue from the arc's end at the right top corner. With sideLength 100,
            // a left brow point at (200, 300) and a right one at (320, 300), they visit (370,
            // 200), (320, 270), (310, 200), (220, 260) and (250, 200), forming a zigzag.
            longForehead.lineTo(markTopLeftPoint.x, markTopLeftPoint.y);
            longForehead.lineTo(foreheadTopPoint.x, foreheadTopPoint.y);
            longForehead.lineTo(markTopRightPoint.x, markTopRightPoint.y);
            longForehead.lineTo(topMarkLeftPoint.x, topMarkLeftPoint.y);
            longForehead.lineTo(topMarkTopPoint.x, topMarkTopPoint.y);
            // A filled path closes each open contour implicitly, so the fill runs from (250, 200)
            // back to the left top corner. The filled area covers the forehead arc together with
            // the zigzag.
            canvas.drawPath(longForehead, paint);
        }
    }

    /**
     * 绘制眼睛
     */
    public static void drawEye(Canvas canvas, Paint paint, PointF[] pointFS) {
        // Skips any array that does not hold exactly 106 points, the same as the other guarded
        // draw methods.
        if (pointFS.length == 106) {
            Log.i("FaceUtil", "=========drawEye==============");
            PointF leftBasePoint = pointFS[EYE_LEFT_CENTER];
            PointF leftTopPoint = pointFS[EYE_LEFT_TOP];
            // Both eyes use the radius measured on the left eye: a center at (150, 250) and a top
            // at (150, 235) give 15 for each circle.
            float distance = getDistance(leftBasePoint.x, leftBasePoint.y, leftTopPoint.x, leftTopPoint.y);

            PointF rightBasePoint = pointFS[EYE_RIGHT_CENTER];
            canvas.drawCircle(leftBasePoint.x, leftBasePoint.y, distance, paint);
            canvas.drawCircle(rightBasePoint.x, rightBasePoint.y, distance, paint);
        }
    }

    /**
     * 获取两个点之间的距离
     */
    public static float getDistance(Float x1, Float y1, Float x2, Float y2) {
        // The parameters are boxed Floats, so float arguments autobox, and a null argument throws
        // NullPointerException on unboxing. The square root is taken in double and narrowed to
        // float.
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * dip => px
     *
     * @param dpValue dp value
     * @return px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive values to nearest: 16 dp at density 2.75 is
        // 44.5, which becomes 44. Negative values truncate toward zero, so -10 dp at density 2
        // gives -19.5, which becomes -19.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

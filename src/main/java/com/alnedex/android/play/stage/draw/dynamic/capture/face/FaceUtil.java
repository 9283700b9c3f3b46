/*
 * Draws a stylized face outline over detected facial landmarks. Each draw method takes a PointF
 * array indexed by the constants declared here and makes canvas calls with the caller's Paint.
 * drawNose, drawBrow, drawFace and drawEye do nothing unless the array holds exactly 106 points,
 * while drawMouth reads its indices without that check. drawFace derives its shapes from scaled
 * landmark coordinates and leaves the shared Paint in FILL style. getFaceGroup supplies a separate
 * ordered list of landmark indices, and getDistance and dip2px are geometry and unit helpers.
 */
package com.alnedex.android.play.stage.draw.dynamic.capture.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import com.callevex.android.stage.common.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class FaceUtil {
    /**
     * Each constant is an index into the landmark array passed to the draw methods. All of them
     * are below 106, so they stay in range whenever a method's length check passes.
     */
    public static final int NOSE_HEAD_TOP = 22;
    public static final int NOSE_HEAD_CENTER = 69;
    public static final int NOSE_HEAD_LEFT = 90;
    public static final int NOSE_HEAD_RIGHT = 92;

    public static final int EAR_LEFT_BOTTOM = 7;
    public static final int EAR_RIGHT_BOTTOM = 16;
    public static final int EAR_LEFT_TOP = 11;
    public static final int EAR_RIGHT_TOP = 13;
    public static final int EYE_LEFT_TOP = 34;
    public static final int EYE_LEFT_CENTER = 3;
    public static final int EYE_RIGHT_CENTER = 43;
    public static final int EYE_RIGHT_TOP = 41;
    public static final int BROW_LEFT_TOP = 29;
    public static final int BROW_LEFT_LEFT = 19;
    public static final int BROW_LEFT_RIGHT = 60;
    public static final int BROW_RIGHT_TOP = 70;
    public static final int BROW_RIGHT_LEFT = 44;
    public static final int BROW_RIGHT_RIGHT = 74;
    public static final int MOUTH_LEFT_TOP = 37;
    public static final int MOUTH_LEFT_BOTTOM = 65;
    public static final int MOUTH_RIGHT_TOP = 33;
    public static final int MOUTH_RIGHT_BOTTOM = 4;

    public static final int FACE_BOTTOM_CENTER = 0;
    /**
     * 获取人脸点组
     */
    public static final List<Integer> getFaceGroup() {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls. Entries keep insertion order, and some indices, such as 19, 74 and 48, appear
        // more than once.
        List<Integer> points = new ArrayList<>();

        // left brow
        points.add(19);
        points.add(84);
        points.add(29);
        points.add(79);
        points.add(28);
        points.add(60);
        points.add(58);
        points.add(83);
        points.add(62);
        points.add(19);
        points.add(11);
        points.add(10);
        points.add(9);
        points.add(8);
        points.add(7);
        points.add(6);
        points.add(5);
        points.add(102);
        points.add(66);
        points.add(82);
        points.add(81);
        points.add(80);
        points.add(57);
        points.add(78);
        points.add(77);
        points.add(76);
        // face bottom
        points.add(0);
        points.add(97);
        points.add(95);
        points.add(96);
        points.add(100);
        points.add(101);
        points.add(98);
        points.add(99);
        points.add(49);
        points.add(56);
        points.add(18);
        points.add(68);
        points.add(16);
        points.add(17);
        points.add(14);
        points.add(15);
        points.add(13);
        points.add(74);
        points.add(75);
        points.add(70);
        points.add(73);
        points.add(24);
        points.add(44);
        points.add(54);
        points.add(71);
        points.add(48);
        points.add(74);
        points.add(48);
        points.add(71);
        points.add(54);
        points.add(44);
        points.add(21);
        points.add(60);
        points.add(21);
        points.add(35);
        points.add(59);
        points.add(67);
        points.add(3);
        points.add(12);
        points.add(94);
        points.add(1);
        points.add(34);
        points.add(53);
        points.add(59);
        points.add(35);
        points.add(21);
        points.add(91);
        points.add(27);
        points.add(104);
        points.add(41);
        points.add(85);
        points.add(20);
        points.add(47);
        points.add(43);
        points.add(51);
        points.add(27);
        points.add(91);
        points.add(21);
        points.add(23);
        points.add(22);
        points.add(69);
        points.add(90);
        points.add(31);
        points.add(88);
        points.add(89);
        points.add(46);
        points.add(87);
        points.add(86);
        points.add(93);
        points.add(92);
        points.add(69);
        points.add(90);
        points.add(31);
        points.add(88);
        points.add(89);
        points.add(46);
        points.add(38);
        points.add(39);
        points.add(37);
        points.add(61);
        points.add(45);
        points.add(61);
        points.add(40);
        points.add(36);
        points.add(25);
        points.add(42);
        points.add(50);
        points.add(42);
        points.add(33);
        points.add(26);
        points.add(38);
        points.add(26);
        points.add(33);
        points.add(42);
        points.add(4);
        points.add(30);
        points.add(32);
        points.add(64);
        points.add(65);
        points.add(61);
        points.add(63);
        points.add(103);
        points.add(2);
        points.add(42);

        return points;
    }

    public static void drawMouth(Canvas canvas, Paint paint, PointF[] facePoints) {

        // There is no length check here, so the array needs at least 66 entries or indexing throws
        // ArrayIndexOutOfBoundsException.
        PointF mouthTopLeft = facePoints[FaceUtil.MOUTH_LEFT_TOP];
        PointF mouthBottomLeft = facePoints[FaceUtil.MOUTH_LEFT_BOTTOM];
        PointF mouthRightTop = facePoints[FaceUtil.MOUTH_RIGHT_TOP];
        PointF mouthRightBottom = facePoints[FaceUtil.MOUTH_RIGHT_BOTTOM];
        // The oval's bounds come from two landmarks: left-top gives the left and top edges, and
        // right-bottom gives the right and bottom edges. The bottom is pushed down by scaling its
        // absolute y by 1.05, so a bottom y of 400 becomes 420.
        RectF rectF = new RectF(mouthTopLeft.x, mouthTopLeft.y, mouthRightBottom.x, mouthRightBottom.y * 1.05f);
        canvas.drawOval(rectF, paint);
    }

    /**
     * 绘制鼻子
     */
    public static void drawNose(Canvas canvas, Paint paint, PointF[] facePoints) {
        // All three indices read below are under 106, so this check keeps the reads in range, and
        // an array of any other length draws nothing.
        if (facePoints.length == 106) {
            Log.i("FaceUtil", "=========drawNose==============");
            PointF noseLeft = facePoints[FaceUtil.NOSE_HEAD_LEFT];
            PointF noseTop = facePoints[FaceUtil.NOSE_HEAD_TOP];
            PointF noseRight = facePoints[FaceUtil.NOSE_HEAD_RIGHT];
            Path path = new Path();
            path.moveTo(noseLeft.x, noseLeft.y);
            // The nose-top landmark is only the control point, so the curve runs from the left
            // landmark to the right one and bends toward the top without generally passing through
            // it.
            path.quadTo(noseTop.x, noseTop.y, noseRight.x, noseRight.y);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制眉毛
     */
    public static void drawBrow(Canvas canvas, Paint paint, PointF[] sourcePoint) {
        if (sourcePoint.length == 106) {
            Log.i("FaceUtil", "=========drawBrow==============");
            PointF browLeft = sourcePoint[FaceUtil.BROW_LEFT_LEFT];
            PointF browLeftTop = sourcePoint[FaceUtil.BROW_LEFT_TOP];
            PointF browLeftRight = sourcePoint[FaceUtil.BROW_LEFT_RIGHT];
            Path leftBrow = new Path();
            // Every y is multiplied by 0.95, which moves each brow point up by 5% of its absolute
            // canvas y rather than by a fixed distance. A point at y 200 is drawn at 190, and one
            // at 400 is drawn at 380.
            leftBrow.moveTo(browLeft.x,browLeft.y*0.95f);
            leftBrow.quadTo(browLeftTop.x,browLeftTop.y*0.95f,browLeftRight.x,browLeftRight.y*0.95f);
            canvas.drawPath(leftBrow,paint);

            PointF browRight = sourcePoint[FaceUtil.BROW_RIGHT_LEFT];
            PointF browRightTop = sourcePoint[FaceUtil.BROW_RIGHT_TOP];
            PointF browRightRight = sourcePoint[FaceUtil.BROW_RIGHT_RIGHT];
            Path rightBrow = new Path();
            rightBrow.moveTo(browRight.x,browRight.y*0.95f);
            rightBrow.quadTo(browRightTop.x,browRightTop.y*0.95f,browRightRight.x,browRightRight.y*0.95f);
            canvas.drawPath(rightBrow,paint);
        }
    }


    /**
     * 绘制脸
     */
    public static void drawFace(Canvas canvas, Paint paint, PointF[] facePoints) {
        if (facePoints.length == 106) {
            Log.i("FaceUtil", "=========drawFace==============");
            PointF basePoint = facePoints[FaceUtil.FACE_BOTTOM_CENTER];
            PointF noseTop = facePoints[FaceUtil.NOSE_HEAD_TOP];
            // faceWidth is 80% of the straight-line distance from the bottom-center landmark to
            // the nose-top landmark. It later sets how far below the base the jaw curve dips and
            // how far above it the head top reaches.
            float distance =  getDistance(basePoint.x, basePoint.y, noseTop.x, noseTop.y);
            float faceWidth = distance * 0.8f;
            float faceHeight = noseTop.y;

            PointF earLeftTop = facePoints[FaceUtil.EAR_LEFT_TOP];
            PointF earRightTop = facePoints[FaceUtil.EAR_RIGHT_TOP];
            PointF earLeftBottom = facePoints[FaceUtil.EAR_LEFT_BOTTOM];
            PointF earRightBottom = facePoints[FaceUtil.EAR_RIGHT_BOTTOM];

            //控制左右两边范围
            float leftEdge = earLeftTop.x * 0.8f;
            float topEdge = earLeftTop.y * 0.96f;
            // Edges come from scaling absolute coordinates: left x by 0.8, right x by 1.11 and top
            // y by 0.96. With ear x values of 100 and 300, the edges land at 80 and 333.
            float rightEdge = earRightTop.x * 1.11f;
            float rightTopEdge = earRightTop.y * 0.96f;

			float leftBottom = earLeftBottom.x *0.8f;
			float leftBottomY = earLeftBottom.y;
			float rightBottom = earRightBottom.x * 1.11f;
			float rightBottomY = earRightBottom.y;
            Path wire = new Path();
			// The jaw control points sit 20% of the way from each bottom edge toward the base x,
			// and half a faceWidth below the base. With leftBottom 80, base x 200 and rightBottom
			// 320, cpLeft is 104 and cpRight is 296.
			float cpLeft = leftBottom + (basePoint.x - leftBottom) * 0.2f;
			float cpRight = rightBottom - (rightBottom - basePoint.x) * 0.2f;
			float cpY = basePoint.y+faceWidth*0.5f;
			wire.moveTo(leftBottom, leftBottomY);
			// The curve starts and ends at the same lower points used by the two side lines drawn
			// next, so jaw and sides meet.
			wire.cubicTo(cpLeft, cpY, cpRight, cpY, rightBottom, rightBottomY);
            canvas.drawPath(wire, paint);

            //固定左右两边外轮廓
            canvas.drawLine(leftEdge, topEdge, leftBottom, leftBottomY, paint); // 左
            canvas.drawLine(rightEdge, rightTopEdge, rightBottom, rightBottomY, paint); // 右

            // earHeight is the length of the left side line. It scales every later offset,
            // including the right side's bulge and the filled shape's points, so only the left
            // side sets these sizes.
            float earHeight = getDistance(leftEdge, topEdge, leftBottom, leftBottomY);
            Path pathLeft = new Path();
            float widthOffset = earHeight * 0.5f;
            float heightOffset = earHeight * 0.08f;
            float leftOffset = leftBottom - widthOffset;
            pathLeft.moveTo(leftBottom, leftBottomY);
            // Both control points are pushed out by half of earHeight and moved 8% of earHeight
            // toward the middle vertically, so the curve bulges beyond the straight side line but
            // meets it at both ends. With earHeight 100, the controls sit 50 left of leftBottom.
            pathLeft.cubicTo(leftOffset, leftBottomY - heightOffset, leftOffset, topEdge + heightOffset, leftEdge, topEdge);
            canvas.drawPath(pathLeft, paint);

            Path pathRight = new Path();
            // The same widthOffset is added here instead of subtracted, which mirrors the bulge
            // outward on the right.
            float rightOffset = rightBottom + widthOffset;
            pathRight.moveTo(rightBottom, rightBottomY);
            pathRight.cubicTo(rightOffset, rightBottomY - heightOffset, rightOffset, rightTopEdge + heightOffset, rightEdge, rightTopEdge);
            canvas.drawPath(pathRight, paint);

            //固定头顶
            Path chin = new Path();
			// chinY lies 3.3 faceWidths above the base, so with faceWidth 80 and base y 500 it is
			// 236. Both control points share that height, and gap 0.1 moves each only 10% in from
			// its edge toward the base x, which keeps the top broad.
			float chinY = basePoint.y - faceWidth * 3.3f;
            float gap = 0.1f;
			float chinTopCpLeft = leftEdge + (basePoint.x - leftEdge) * gap;
			float chinTopCpRight = rightEdge - (rightEdge - basePoint.x) * gap;
			chin.moveTo(leftEdge, topEdge);
			chin.cubicTo(chinTopCpLeft, chinY, chinTopCpRight, chinY, rightEdge, rightTopEdge);
			canvas.drawPath(chin, paint);
			// Setting FILL after the outline calls above affects only the last drawPath within
			// this method. The change stays on the caller's Paint after return, so later calls
			// that use it fill instead of stroke.
			paint.setStyle(Paint.Style.FILL);
            // filled area above the brows
            PointF pointLeft = facePoints[FaceUtil.BROW_LEFT_LEFT];
            PointF pointRight = facePoints[FaceUtil.BROW_RIGHT_LEFT];
            // Two heights above the left brow landmark come from earHeight: y1 is a full earHeight
            // higher and y2 is 30% of it higher. point2 is lifted a further 10% above y2.
            float y1 = pointLeft.y - earHeight;
            float y2 = pointLeft.y - earHeight * 0.3f;


            PointF point1 = new PointF();
            point1.x = pointLeft.x + widthOffset;
            point1.y = y1;

            PointF point2 = new PointF();
            point2.x = pointLeft.x + earHeight * 0.2f;
            point2.y = y2 - earHeight * 0.1f;

            PointF point3 = new PointF();
            point3.x = pointRight.x;
            point3.y = y2;

            PointF point4 = new PointF();
            point4.x = pointRight.x - earHeight * 0.1f;
            point4.y = y1;

            PointF point5 = new PointF();
            point5.x = pointRight.x + widthOffset;
            point5.y = y1;

            // These lines extend chin, whose current end is the right edge top, so the polygon
            // continues from the head-top curve. Filling closes the shape back to the left edge
            // top, so the whole chin path is filled, curve included, and it is drawn a second time
            // over its earlier stroke.
            chin.lineTo(point5.x, point5.y);
            chin.lineTo(point3.x, point3.y);
            chin.lineTo(point4.x, point4.y);
            chin.lineTo(point2.x, point2.y);
            chin.lineTo(point1.x, point1.y);
            canvas.drawPath(chin, paint);
        }
    }

    public static void drawEye(Canvas canvas, Paint paint, PointF[] sourcePoint) {
        if (sourcePoint.length == 106) {
            Log.i("FaceUtil", "=========drawEye==============");
            PointF leftEye = sourcePoint[FaceUtil.EYE_LEFT_CENTER];
            PointF leftTop = sourcePoint[FaceUtil.EYE_LEFT_TOP];
            // The radius is the distance from the left eye center to the left eye top and is
            // reused for the right eye, so both circles are the same size.
            float radius = getDistance(leftEye.x, leftEye.y, leftTop.x, leftTop.y);
            PointF rightEye = sourcePoint[FaceUtil.EYE_RIGHT_CENTER];
            canvas.drawCircle(leftEye.x, leftEye.y, radius, paint);
            canvas.drawCircle(rightEye.x, rightEye.y, radius, paint);
        }
    }

    /**
     * Computes Euclidean distance from the squared differences, so (0, 0) to (3, 4) gives sqrt(25)
     * = 5. The Float parameters accept float arguments by autoboxing, and a null argument throws
     * NullPointerException on unboxing.
     */
    public static float getDistance(Float x1, Float y1, Float x2, Float y2) {
        float xDiff = (x1 - x2);
        float yDiff = (y1 - y2);
        float quadNum = (xDiff * xDiff + yDiff * yDiff);
        return (float) Math.sqrt(quadNum);
    }

    public static  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 10.3 dp at density 2.0 is 20.6, plus 0.5 gives 21.1, which truncates to 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void drawEars(Canvas canvas, Paint paint, PointF[] facePoints) {
    }

}

/*
 * Implements a spray pen that scatters small filled circles around touch positions. onTouch
 * gathers points. On each move, drawDetail either spreads several spray spots along a long step or
 * sprays once at the latest point. drawSpray paints every dot straight onto
 * sketchDrawer.mBufferCanvas and also records it in the current CircleDrawInfo. On up or cancel
 * that CircleDrawInfo is appended to mDrawingList as one step. mPenR sets both how far dots spread
 * and, through setSprayData, how many are drawn, while initSize scales dot radius and the
 * long-step threshold to the canvas diagonal.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.SketchDrawer

import java.util.Random

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SprayPen(sketchDrawer: SketchDrawer, mDrawingList: MutableList<DrawingInfo>, mRemovedList: MutableList<DrawingInfo>) : BasePen(sketchDrawer, mDrawingList, mRemovedList) {


    companion object{
        val logger: Logger = LoggerFactory.getLogger(SprayPen::class.java)
    }

    /**
     * Holds every dot of the current gesture; a new one is created on ACTION_DOWN.
     */
    private var circleDrawInfo: CircleDrawInfo? = null
    /**
     * Extra distance, beyond 2 × mPenR, a step needs before drawDetail spreads spots along it; 0.0
     * until initSize runs.
     */
    private var mStandardDis = 0.0
    /**
     * Dots per spray spot, recomputed whenever mPenR changes.
     */
    private var mTotalNum = 0
    val mRemovedList: List<DrawingInfo>
    override var mode = Mode.SPRAY
    override var MAX_STORKE_SIZE = 100
    private val BLUR_SIZE = 5f
    private var mCricleR = 2f
    protected var mRandom: Random = Random()
    /**
     * Dots land within this many pixels of a spot's center.
     */
    private var mPenR = 40
    private val mDensity = 40
    private var color = Color.YELLOW
    private var mPoints: MutableList<PointF>? = ArrayList()
    /**
     * Template paint; each dot gets its own copy of it.
     */
    protected var mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)



    init {
        mPaint.color = color
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        this.mRemovedList = mRemovedList
        // Run here so mTotalNum is valid before the first touch.
        setSprayData()
    }

    /**
     * ACTION_DOWN resets the gesture and records a point without drawing. Each ACTION_MOVE adds a
     * point, sprays onto the buffer canvas and asks the parent view to redraw.
     */
    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                circleDrawInfo = CircleDrawInfo()
                clearPoints()
                handlePoints(event)
            }

            MotionEvent.ACTION_MOVE -> {
                handlePoints(event)
                drawDetail(sketchDrawer.mBufferCanvas)
                sketchDrawer.parent.invalidate()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> saveDrawing()

            else -> {}
        }
    }

    /**
     * A gesture that drew no dots is not saved. At SketchDrawer.MAX_CACHE_STEP entries the oldest
     * is dropped first, so the list stays at that cap.
     */
    private fun saveDrawingCircle() {

        logger.info("saveDrawingCircle circleDrawInfo:" + circleDrawInfo)
        if (circleDrawInfo?.circleList.isNullOrEmpty()) return
        if (mDrawingList.size == SketchDrawer.MAX_CACHE_STEP) {
            mDrawingList.removeAt(0)
        }
        if (circleDrawInfo != null) {
            mDrawingList.add(circleDrawInfo!!)
            sketchDrawer.mCanEraser = true
        }
        sketchDrawer.mCallback?.onUndoRedoStatusChanged()
    }

    override fun setPenSize(size: Float) {
        // Size is taken as a diameter and truncated: 25 gives 12, which is raised to the floor of
        // 10.
        val radius = (size * 0.5f).toInt()
        mPenR = if (radius < 10) 10 else radius
        setSprayData()
    }

    override fun getPenSize(): Int {
        return mPenR
    }

    override var penColor: Int
        get() = color
        set(color) {
        mPaint.color = color
        this.color = color
    }

    override fun saveDrawing() {
        saveDrawingCircle()
    }

    fun setPenWidth(width: Float) {
        // Same halving as setPenSize but with a floor of 5: width 8 gives 4, raised to 5.
        val i = (width * 0.5f).toInt()
        mPenR = if (i < 5) 5 else i
        setSprayData()
    }

    private fun setSprayData() {
        // This is integer division: mPenR 40 gives 4 × 40 = 160 dots per spray, and a radius under
        // 10 gives as many as 10 does.
        mTotalNum = (mPenR / 10).coerceAtLeast(1) * mDensity
    }

    protected fun drawDetail(canvas: Canvas?) {
        // Skips a move when the gesture averages at least mPenR per point and the last step is at
        // most mPenR / 2. For example, with mPenR 40, three points 130 apart in total and a last
        // step of 15, nothing is drawn.
        if (getPoints().isEmpty()) return
        if (getTotalDis() >= mPenR * getPoints().size) {
            if (getLastDis() <= mPenR / 2) return
        }
        // A step of at least 2 × mPenR + mStandardDis gets spots 1.6 × mPenR apart, starting from
        // the previous point. For example, with mPenR 40, mStandardDis 20 and a step of 120,
        // allNum is 120 / 64 truncated to 1, and one spot falls 64/120 of the way along.
        if (getLastDis() - mPenR * 2 >= mStandardDis) {
            val mDis = mPenR * 1.6f
            val allNum = (getLastDis() / mDis).toInt() //1为绘制起始点
            val changeX = getPoints()[getPoints().size - 1]!!.x - getPoints()[getPoints().size - 2]!!.x
            val changeY = getPoints()[getPoints().size - 1]!!.y - getPoints()[getPoints().size - 2]!!.y
            for (i in 1..allNum) {
                drawSpray(
                    (getPoints()[getPoints().size - 2]!!
                        .x + i * changeX * mDis / getLastDis()).toFloat(),
                    (getPoints()[getPoints().size - 2]!!
                        .y + i * changeY * mDis / getLastDis()).toFloat(),
                    (mTotalNum * calculate(
                        i,
                        1,
                        allNum
                    )).toInt(),
                    mRandom.nextBoolean()
                )
                if (i == allNum) {
                    break
                }
            }
        } else {
            // Shorter steps get one full, uniform spray at the latest point.
            drawSpray(
                getCurPoint().x, getCurPoint().y,
                mTotalNum, true
            )
        }
    }

    /**
     * Dots are drawn at once and stored with their own Paint copy, so a later penColor change
     * leaves recorded dots as they were.
     */
    private fun drawSpray(x: Float, y: Float, totalNum: Int, isUniform: Boolean) {
        logger.info("drawSpray totalNum:$totalNum")
        for (i in 0 until totalNum) {
            val rotatePoint = getRandomPoint(x,y,mPenR,isUniform)
            val cirlceInfo = CirlceInfo()
            cirlceInfo.cx = rotatePoint[0]
            cirlceInfo.cy = rotatePoint[1]
            cirlceInfo.radius = mCricleR

            cirlceInfo.paint = Paint(mPaint)

            sketchDrawer.mBufferCanvas!!.drawCircle(
                cirlceInfo.cx,
                cirlceInfo.cy,
                cirlceInfo.radius,
                cirlceInfo.paint!!
            )
            circleDrawInfo?.circleList!!.add(cirlceInfo)
        }
    }


    /**
     * 在同心圆中随机取一点
     *
     * @param rotateR 随机点的半径
     * @return 返回包含点坐标的float数组
     */

    private fun getRandomPoint(r1: Float, r2: Float, rotateR: Int): FloatArray {
        val r = if (rotateR > 0) rotateR else 1
        val pointf = FloatArray(2)
        val chang1 = mRandom.nextInt(r).toFloat()!! // 随机生成x,y之一值
        var chang2 = sqrt(r.toDouble().pow(2.0) - chang1.toDouble().pow(2.0)).toFloat() // 随机生成x,y之另一值
        chang2 = mRandom.nextInt(chang2.toInt()).toFloat()
        val x = r1 + getRandomPNValue(chang1)
        val y = r2 + getRandomPNValue(chang2)
        pointf[0] = x!!
        pointf[1] = y!!
        return pointf
    }

    /**
     * Picks a whole-degree angle and a distance. Uniform mode uses r × sqrt(u), which spreads dots
     * evenly over the disc; otherwise nextInt(r) gives an integer in [0, r), which crowds dots
     * toward the center. A zero distance becomes 1, and the random sign flips keep the offset's
     * length.
     */
    private fun getRandomPoint(r1: Float, r2: Float, rotateR: Int, isUniform: Boolean): FloatArray {
        val r = if (rotateR > 0) rotateR else 1
        val pointf = FloatArray(2)
        val angle = mRandom.nextInt(360)
        var length = if (isUniform) r * sqrt(mRandom.nextDouble()) else mRandom.nextInt(r).toDouble()
        if (length == 0.0) {
            length = 1.0
        }
        val changx = (length * cos(Math.toRadians(angle.toDouble()))).toFloat() // 随机生成x,y之一值
        val changy = (length * sin(Math.toRadians(angle.toDouble()))).toFloat() // 随机生成x,y之一值
        val x = r1 + getRandomPNValue(changx)
        val y = r2 + getRandomPNValue(changy)
        pointf[0] = x!!
        pointf[1] = y!!
        return pointf
    }

    /**
     * @param value 原始数值
     * @return 正|负原始值
     */
    private fun getRandomPNValue(value: Float): Float {
        return if (mRandom.nextBoolean()) value else -value
    }

    /**
     * Gives a parabola over spots min..max: the ends are clamped to 0.6 and the middle to 0.15.
     * For min 1 and max 9, mid is 5 and zbl is 16. Spot 3 gives 4 / 16 = 0.25, so 40 of 160 dots.
     */
    private fun calculate(index: Int, min: Int, max: Int): Float {
        val maxChang = 0.6f
        val minChang = 0.15f

        // Four or fewer spots all get 0.6; five or more make mid at least 3 and zbl at least 4, so
        // the division is never by zero.
        if (max - min + 1 <= 4) return maxChang
        val mid = ((max + min) / 2).toDouble()
        val zbl = (Math.pow(mid - min, 2.0)).toInt()
        var change = (Math.pow(index - mid, 2.0) / zbl).toFloat()
        if (change >= maxChang) {
            change = maxChang
        } else if (change <= minChang) {
            change = minChang
        }
        return change
    }

    /**
     * Both values follow the diagonal: w 1080 and h 1920 give about 2202.9, a dot radius of about
     * 2.25 and mStandardDis of about 45.9.
     */
    fun initSize(w: Double, h: Double) {
        mCricleR = Math.hypot(w, h).toFloat() / 980
        if (mCricleR < 1) {
            mCricleR = 1f
        }
        mStandardDis = Math.hypot(w, h) / 48
    }

    private fun handlePoints(event: MotionEvent) {
        val x = event.x
        val y = event.y
        // Touches with x or y at or below 0 add no point.
        if (x <= 0 || y <= 0) return
        mPoints!!.add(PointF(x, y))
    }

    override fun draw(canvas: Canvas) {
        val startTime = System.currentTimeMillis()
        logger.info("draw start time:$startTime")
        logger.info("draw end time:" + (System.currentTimeMillis() - startTime))
    }

    private fun clearPoints() {
        if (mPoints == null) return
        mPoints!!.clear()
    }

    /**
     * Falls back to (0, 0) when no point is recorded.
     */
    protected fun getCurPoint(): PointF {
        if (mPoints != null) {
            if (!mPoints!!.isEmpty()) return mPoints!![mPoints!!.size - 1]
        }
        return PointF(0f, 0f)
    }

    /**
     * Returns a fresh copy on each call, so changes to it leave mPoints unchanged.
     */
    protected fun getPoints(): List<PointF?> {
        val points = ArrayList<PointF?>()
        if (mPoints == null) return points
        for (point in mPoints!!) points.add(point)
        return points
    }

    protected fun getLastDis(): Double {
        return getIndexDis(getPoints().size - 1)
    }

    /**
     * Length of the step from index - 1 to index; 0.0 with fewer than two points or an index
     * outside 1 until size.
     */
    private fun getIndexDis(index: Int): Double {
        if (getPoints().size <= 1) return 0.0
        if (index in 1..<getPoints().size) {
            val point1 = getPoints()[index]
            val point2 = getPoints()[index - 1]
            return Math.hypot(point1!!.x.toDouble() - point2!!.x, point1.y.toDouble() - point2.y)
        }
        return 0.0
    }

    /**
     * Direction in radians, in (-π, π], of the vector from point index to point index - 1; the
     * degree round trip changes the value only by rounding.
     */
    protected fun getIndexRadians(index: Int): Double {
        if (getPoints().size <= 1) return -1.0
        if (index in 1..<getPoints().size) {
            val point1 = getPoints()[index]
            val point2 = getPoints()[index - 1]
            val changeX = point2!!.x - point1!!.x
            return Math.toRadians(
                Math.toDegrees(
                    atan2(
                        (point2.y - point1.y).toDouble(),
                        changeX.toDouble()
                    )
                )
            )
        }
        return -1.0
    }

    /**
     * Sum of all step lengths; 0.0 with fewer than two points.
     */
    fun getTotalDis(): Double {
        var totalDis = 0.0
        if (getPoints().isEmpty() || getPoints().size == 1) return totalDis
        for (i in 1..<getPoints().size) totalDis += getIndexDis(i)
        return totalDis
    }


}

/*
 * Base element on a timed stage: it holds timing, layer, role and identity data that fastjson
 * serializes, and its geometry comes from DrawableElement. Drawing runs either at a given time or
 * in real time, and the final draw methods log, apply the linear analog helper's bounds where
 * needed and then call overridable hooks. When a subclass implements DrawSelfWithStateListener,
 * drawing is routed through that listener. User gestures for move, scale and select change
 * position and size, and the postAction methods run work while holding the parent container's
 * monitor, or the element's own monitor when it has no parent.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StageElement extends DrawableElement {
    public static final StageElementCompanion Companion = new StageElementCompanion();
    private static final Logger logger;

    /**
     * Kept out of JSON in both directions, like linearAnalogHelper, parent and
     * fullViewWidthDistance below.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean avoidTimeRangeCheck;
    private long catId;
    private int element_type;

    @JSONField(name = "end_time")
    private int endTime;

    @JSONField(name = "layer_level")
    private int layerLevel;

    @JSONField(deserialize = false, serialize = false)
    public LinearAnalogHolder linearAnalogHelper;
    private int main_type;
    private long object_id;

    /**
     * Set while the element sits in a container; copyFrom clears it, and postAction and
     * queryRootWindow depend on it.
     */
    @JSONField(deserialize = false, serialize = false)
    public ChildContainerElement parent;

    /**
     * Stays -1 until a role id is set or deserialized.
     */
    @JSONField(name = "role_id")
    private int roleId = -1;

    @JSONField(name = "role_name")
    private String roleName = "";

    @JSONField(name = "start_time")
    private int startTime;
    private String uri = "";
    private String name = "element";

    /**
     * LinkedHashMap keeps keys in insertion order. The field is final, so callers change its
     * contents through the map returned by getLinearAnalogMap.
     */
    @JSONField(name = "linear_analog_map")
    private final Map<String, Float[]> linearAnalogMap = new LinkedHashMap();

    /**
     * copyForBg copies this value together with the position.
     */
    @JSONField(deserialize = false, serialize = false)
    public float fullViewWidthDistance = -1000.0f;

    @JSONField(name = "user_operate_info")
    private Map<String, String> userOperateInfo;

    static {
        Logger logger2 = LoggerFactory.getLogger(StageElement.class);
        Intrinsics.checkNotNullExpressionValue(logger2, "getLogger(...)");
        logger = logger2;
    }

    public boolean belongToScene() {
        return false;
    }

    /**
     * Deleting is off by default, while moving and scaling are on.
     */
    public boolean canDelete() {
        return false;
    }

    public boolean canMove() {
        return true;
    }

    public boolean canScale() {
        return true;
    }

    /**
     * The action receives whatever getPaintAttribute returns, and its own return value is
     * discarded.
     */
    public void changePaintAttribute(UnaryFunction function1) {
        Intrinsics.checkNotNullParameter(function1, "action");
        function1.invoke(getPaintAttribute());
    }

    /**
     * Creates a plain StageElement rather than an instance of the runtime subclass, unless a
     * subclass overrides this method.
     */
    public StageElement copy() {
        StageElement stageElement = new StageElement();
        stageElement.copyFrom(this);
        return stageElement;
    }

    /**
     * Copies only left, top and fullViewWidthDistance; size, timing and paint keep their current
     * values.
     */
    public final void copyForBg(StageElement stageElement) {
        Intrinsics.checkNotNullParameter(stageElement, "stageElement");
        setTop(stageElement.getTop());
        setLeft(stageElement.getLeft());
        this.fullViewWidthDistance = stageElement.fullViewWidthDistance;
    }

    /**
     * Copies timing, layer, role id, main_type, display and source sizes, position, name and a
     * copied paint attribute. uri, catId, roleName, element_type, object_id, the analog map and
     * userOperateInfo keep this element's values, and the result starts with no parent.
     */
    public final void copyFrom(StageElement stageElement) {
        Intrinsics.checkNotNullParameter(stageElement, "stageElement");
        this.roleId = stageElement.roleId;
        this.startTime = stageElement.startTime;
        this.endTime = stageElement.endTime;
        this.layerLevel = stageElement.layerLevel;
        setTop(stageElement.getTop());
        setLeft(stageElement.getLeft());
        this.main_type = stageElement.main_type;
        setDisplayWidth(stageElement.getDisplayWidth());
        setDisplayHeight(stageElement.getDisplayHeight());
        setSourceWidth(stageElement.getSourceWidth());
        setSourceHeight(stageElement.getSourceHeight());
        this.parent = null;
        setPaintAttribute(PaintAttributeCopier.copy(stageElement.getPaintAttribute()));
        this.name = stageElement.name;
    }

    /**
     * Listener elements go through drawAtTimeWithState with PLAY, which does its own logging and
     * bounds step. Returning straight after that call keeps those steps from running twice.
     */
    @DrawEntryPoint
    public final void drawAtTime(Map<String, ? extends Object> paintArg, int relativeTime) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        if (this instanceof DrawSelfWithStateListener) {
            drawAtTimeWithState(paintArg, relativeTime, DrawState.PLAY);
            return;
        }
        Logger logger2 = logger;
        String simpleName = getClass().getSimpleName();
        int hashCode = hashCode();
        StringFormatUtils.logBuilderValue(TextBinder.buildString("drawAtTime @", simpleName, " relativeTime:", relativeTime, " id:"), hashCode, logger2);
        LinearAnalogHolder linearAnalogHolder = this.linearAnalogHelper;
        if (linearAnalogHolder != null) {
            // Bounds are applied before the hook, so onDrawSelfAtTime sees the helper's state for
            // relativeTime. A null helper skips this step.
            linearAnalogHolder.applyBounds(relativeTime, this.endTime);
        }
        onDrawSelfAtTime(paintArg, relativeTime);
    }

    public final void drawAtTimeWithState(Map<String, ? extends Object> paintArg, int i, DrawState drawState) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        Intrinsics.checkNotNullParameter(drawState, "atTimeDrawState");
        Logger logger2 = logger;
        String simpleName = getClass().getSimpleName();
        int hashCode = hashCode();
        logger2.info(TextBinder.buildString("drawAtTimeWithState @", simpleName, " relativeTime:", i, " atTimeDrawState:").append(drawState).append(" id:").append(hashCode).toString());
        LinearAnalogHolder linearAnalogHolder = this.linearAnalogHelper;
        if (linearAnalogHolder != null) {
            linearAnalogHolder.applyBounds(i, this.endTime);
        }
        // Listener elements receive the state; any other element falls back to onDrawSelfAtTime
        // and the state is dropped.
        if (this instanceof DrawSelfWithStateListener) {
            ((DrawSelfWithStateListener) this).onDrawSelfAtTimeWithState(paintArg, i, drawState);
        } else {
            onDrawSelfAtTime(paintArg, i);
        }
    }

    /**
     * The listener path skips the log line, but like the plain path it calls onDrawSelectState
     * after the element's own drawing.
     */
    @DrawEntryPoint
    public final void drawRealTime(Map<String, ? extends Object> paintArg) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        if (this instanceof DrawSelfWithStateListener) {
            ((DrawSelfWithStateListener) this).onDrawSelfRealTimeWithState(paintArg, RealtimeDrawState.NORMAL);
            onDrawSelectState(paintArg);
            return;
        }
        Logger logger2 = logger;
        logger2.info("drawRealTime @" + getClass().getSimpleName());
        onDrawSelfRealTime(paintArg);
        onDrawSelectState(paintArg);
    }

    public final void drawRealTimeWithState(Map<String, ? extends Object> paintArg, RealtimeDrawState realtimeDrawState) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        Intrinsics.checkNotNullParameter(realtimeDrawState, "realtimeDrawState");
        if (this instanceof DrawSelfWithStateListener) {
            ((DrawSelfWithStateListener) this).onDrawSelfRealTimeWithState(paintArg, realtimeDrawState);
        } else {
            onDrawSelfRealTime(paintArg);
        }
        // The selection state is drawn only for NORMAL; in any other realtime state only the
        // element itself is drawn.
        if (realtimeDrawState == RealtimeDrawState.NORMAL) {
            onDrawSelectState(paintArg);
        }
    }

    /**
     * For example, start 1000 and end 3500 give 2500. Nothing here keeps end after start, so the
     * result can be negative.
     */
    public int duration() {
        return this.endTime - this.startTime;
    }

    public final long getCatId() {
        return this.catId;
    }

    public final int getElement_type() {
        return this.element_type;
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final int getLayerLevel() {
        return this.layerLevel;
    }

    public final Map<String, Float[]> getLinearAnalogMap() {
        return this.linearAnalogMap;
    }

    public final int getMain_type() {
        return this.main_type;
    }

    public final String getName() {
        return this.name;
    }

    public final long getObject_id() {
        return this.object_id;
    }

    public final int getRoleId() {
        return this.roleId;
    }

    public final String getRoleName() {
        return this.roleName;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final String getUri() {
        return this.uri;
    }

    public final Map<String, String> getUserOperateInfo() {
        return this.userOperateInfo;
    }

    /**
     * Edges count as inside: with left 10 and width 50, x = 60 is inside and x = 61 is not.
     */
    public final boolean isPointInElement(int i, int i2) {
        float f = i;
        return f >= getLeft() && f <= getLeft() + getDisplayWidth() && ((float) i2) >= getTop() && ((float) i2) <= getTop() + getDisplayHeight();
    }

    public void onDrawSelectState(Map<String, ? extends Object> paintArg) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        if (getSelect()) {
            SelectOverlay.sharedInstance.getClass();
        }
    }

    public void onDrawSelfAtTime(Map<String, ? extends Object> paintArg, int i) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
    }

    public void onDrawSelfRealTime(Map<String, ? extends Object> paintArg) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
    }

    public void onLayoutChanged(float f, float f2, float f3, float f4) {
    }

    public void onPrepareDrawAtTime(int i) {
    }

    public void onPrepareDrawRealTime() {
    }

    /**
     * Both deltas are subtracted, so a positive i lowers left and a positive i2 lowers top.
     */
    public void onUserMove(int i, int i2) {
        setLeft(getLeft() - i);
        setTop(getTop() - i2);
    }

    public void onUserRotate(float f) {
    }

    /**
     * Width shrinks by the larger of i and i2, and height follows the source aspect ratio. For
     * example, display width 100, i = 5, i2 = 10 and a 200 x 100 source give width 90 and height
     * 45.
     */
    public void onUserScale(int i, int i2) {
        getSourceWidth();
        getSourceHeight();
        getDisplayWidth();
        if (i < i2) {
            i = i2;
        }
        float displayWidth = getDisplayWidth() + (-(float) i);
        Logger logger2 = ElementLog.logger;
        logger2.info("scaleElement testWidth:" + displayWidth);
        // Widths at or below 20 are clamped to 20, so this method never leaves the element
        // narrower than 20.
        if (displayWidth <= 20.0f) {
            logger2.info("scaleElement not execute for width to min");
            setDisplayWidth(20.0f);
            setDisplayHeight(getSourceHeight() * (getDisplayWidth() / getSourceWidth()));
            return;
        }
        setDisplayWidth(displayWidth);
        setDisplayHeight(getSourceHeight() * (getDisplayWidth() / getSourceWidth()));
    }

    /**
     * f and f2 are the gesture anchor point, and f3 is the scale factor applied to the current
     * size.
     */
    public void onUserScaleByGesture(float f, float f2, float f3) {
        float left = getLeft();
        float top = getTop();
        float right = getDisplayWidth() + getLeft();
        float bottom = getDisplayHeight() + getTop();
        // Scale around the gesture anchor when it lies inside the element bounds
        if (left < right && top < bottom && f >= left && f < right && f2 >= top && f2 < bottom) {
            // currentScale is display width over source width, and the new scale is f3 times that.
            // Position maps to (left - f) * f3 + f, which keeps the anchor point fixed: left 100,
            // anchor 150 and f3 2 give a new left of 50.
            float currentScale = getDisplayWidth() / getSourceWidth();
            float displayWidth = f3 * currentScale;
            float displayWidth2 = (getLeft() - f) / currentScale * displayWidth + f;
            float displayHeight = (getTop() - f2) / currentScale * displayWidth + f2;
            setLeft(displayWidth2);
            setTop(displayHeight);
            setDisplayWidth(getSourceWidth() * displayWidth);
            setDisplayHeight(getSourceHeight() * displayWidth);
            return;
        }
        // When the anchor lies outside or the element is empty, the size still scales by f3 but
        // left and top stay put, so the element grows from its top-left corner.
        float displayWidth3 = getDisplayWidth() / getSourceWidth() * f3;
        setDisplayWidth(getSourceWidth() * displayWidth3);
        setDisplayHeight(getSourceHeight() * displayWidth3);
    }

    public void onUserSelect() {
        setSelect(true);
    }

    public boolean onUserTouchDown(int i, int i2) {
        return false;
    }

    public boolean onUserTouchUp(int i, int i2) {
        return false;
    }

    public void onUserUnSelect() {
        setSelect(false);
    }

    /**
     * Uses the same edge-inclusive test as isPointInElement and returns this on a hit, null
     * otherwise.
     */
    public final StageElement performDefaultSelect(int i, int i2) {
        if (((float) i) >= getLeft() && ((float) i) <= getLeft() + getDisplayWidth() && ((float) i2) >= getTop() && ((float) i2) <= getTop() + getDisplayHeight()) {
            return this;
        }
        return null;
    }

    public StageElement performSelect(int i, int i2) {
        return null;
    }

    /**
     * Runs on the caller's thread while holding the parent's monitor, so actions from elements
     * that share a parent run one at a time. An element without a parent locks on itself.
     */
    public final void postAction(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        ChildContainerElement childContainerElement = this.parent;
        if (childContainerElement == null) {
            synchronized (this) {
                runnable.run();
            }
        } else {
            synchronized (childContainerElement) {
                runnable.run();
            }
        }
    }

    /**
     * Locks the same way as postAction. The result is cast to T without a check, so a wrong T
     * fails only where the caller uses the value.
     */
    public final <T> T postActionFor(BooleanProvider booleanProvider) {
        Intrinsics.checkNotNullParameter(booleanProvider, "action");
        ChildContainerElement childContainerElement = this.parent;
        if (childContainerElement == null) {
            Object t;
            synchronized (this) {
                t = booleanProvider.invoke();
            }
            return (T) t;
        }
        Object t2;
        synchronized (childContainerElement) {
            t2 = booleanProvider.invoke();
        }
        return (T) t2;
    }

    /**
     * The provider must return a Boolean. Its result is unboxed, so a null result throws a
     * NullPointerException.
     */
    public final boolean postActionForBoolean(BooleanProvider booleanProvider) {
        Intrinsics.checkNotNullParameter(booleanProvider, "action");
        ChildContainerElement childContainerElement = this.parent;
        if (childContainerElement == null) {
            boolean booleanValue;
            synchronized (this) {
                booleanValue = (Boolean) booleanProvider.invoke();
            }
            return booleanValue;
        }
        boolean booleanValue2;
        synchronized (childContainerElement) {
            booleanValue2 = (Boolean) booleanProvider.invoke();
        }
        return booleanValue2;
    }

    /**
     * These final entry points forward to overridable hooks, which do nothing by default.
     */
    public final void prepareDrawAtTime(int i) {
        onPrepareDrawAtTime(i);
    }

    public final void prepareDrawRealTime() {
        onPrepareDrawRealTime();
    }

    public boolean queryRepeatSwitch() {
        return false;
    }

    /**
     * Returns null when the element has no parent.
     */
    public final RootWindow queryRootWindow() {
        ChildContainerElement childContainerElement = this.parent;
        if (childContainerElement != null) {
            return childContainerElement.rootWindow;
        }
        return null;
    }

    public void resetPositionIfNeed() {
    }

    public void resetPositionWhenUp() {
    }

    public final void setCatId(long j) {
        this.catId = j;
    }

    public final void setElement_type(int i) {
        this.element_type = i;
    }

    public final void setEndTime(int i) {
        this.endTime = i;
    }

    public final void setLayerLevel(int i) {
        this.layerLevel = i;
    }

    public final void setMain_type(int i) {
        this.main_type = i;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setObject_id(long j) {
        this.object_id = j;
    }

    public void setPaintProperty(Object paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
    }

    public final void setRoleId(int i) {
        this.roleId = i;
    }

    public final void setRoleName(String str) {
        Intrinsics.checkNotNullParameter(str, "roleName");
        this.roleName = str;
    }

    public final void setStartTime(int i) {
        this.startTime = i;
    }

    public final void setUri(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uri = str;
    }

    public final void setUserOperateInfo(Map<String, String> map) {
        this.userOperateInfo = map;
    }

    public boolean shouldResetPositionWhenUp() {
        return false;
    }

    /**
     * Of the show flags, only showRect defaults to true; subclasses override the others to turn
     * them on.
     */
    public boolean showDelete() {
        return false;
    }

    public boolean showMove() {
        return false;
    }

    public boolean showRect() {
        return true;
    }

    public boolean showScale() {
        return false;
    }
}

/*
 * Keeps an ordered list of child stage elements under one parent element and passes each drawing,
 * preparation, layout and hit-test call on to them. Nearly every method locks on the instance, so
 * edits and traversals from different threads run one at a time; getChildList and setChildList do
 * not lock. addChild, removeChild and removeChildAt re-sort the list with SortHelper, while the
 * other edits leave the order as they make it. Children at layer level -1000 and EffectElement
 * children get separate handling: the former are grouped first when scene elements are replaced,
 * and in onDrawSelfAtTimeWithState the first effect is drawn before all other children.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChildContainerElement extends StageElement implements DrawSelfWithStateListener, DataPreparable {

    public static final ChildContainerCompanion Companion = new ChildContainerCompanion();

    private static final Logger logger = LoggerFactory.getLogger(ChildContainerElement.class);

    /**
     * Excluded from fastjson serialization and deserialization; the constructor gives it
     * RootWindow.DEFAULT, as rootStage below gets DefaultStage.INSTANCE.
     */
    @JSONField(serialize = false, deserialize = false)
    public RootWindow rootWindow;

    @JSONField(serialize = false, deserialize = false)
    public RootStage rootStage;

    /**
     * Serialized under the key child_list. Position matters: the draw loops walk it from first to
     * last and performSelect walks it from last to first.
     */
    @JSONField(name = "child_list")
    private List<StageElement> childList;

    /**
     * Every child that the NamePredicate for name accepts is removed first, and only then is
     * stageElement added through addChild, so it gets this as parent and the list is re-sorted. If
     * stageElement itself matches, it is removed and then added back, so it still ends up in the
     * list.
     */
    public final synchronized void removeChildByName(String name, StageElement stageElement) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(stageElement, "stageElement");
        MutableListUtils.removeAll(childList, new NamePredicate(name, 9));
        addChild(stageElement);
    }

    /**
     * Removes every child the NamePredicate for name accepts; no re-sort follows, since removal
     * keeps the remaining order.
     */
    public final synchronized void removeChildByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        MutableListUtils.removeAll(childList, new NamePredicate(name, 10));
    }

    /**
     * The parent link is set first, then the child is appended and the whole list re-sorted; a
     * single-element list is left as is because there is nothing to order.
     */
    public final synchronized void addChild(StageElement stageElement) {
        Intrinsics.checkNotNullParameter(stageElement, "stageElement");
        stageElement.parent = this;
        childList.add(stageElement);
        List children = childList;
        if (children.size() > 1) {
            SortHelper.sort(new ComparatorLambda(25),children);
        }
    }

    public final synchronized void addOrReplaceEffect(StageElement effectElement) {
        Intrinsics.checkNotNullParameter(effectElement, "effectElement");

        Iterator it = childList.iterator();
        int index = 0;

        while (true) {
            if (!it.hasNext()) {
                // -1 marks that no EffectElement was found, which selects the insert branch below.
                index =  -1;

                break;
            }
            StageElement element = (StageElement)it.next();

            if (element instanceof EffectElement) {

                break;
            }
            ++index;
        }

        // Example: for [A, E, B] with E an EffectElement the scan stops at index 1 and E is
        // replaced in place; for [A, B] the new effect is inserted at 0, giving [effect, A, B].
        // Neither branch re-sorts, so the effect stays in that slot until the next sorting edit.
        if (index ==  -1) {
            childList.add(0, effectElement);
        } else {
            childList.set(index, effectElement);
        }
    }

    /**
     * Rebuilds the list in three groups: children at layer level -1000 first, then
     * sceneElementList in its given order, then every child that is neither at -1000 nor
     * belongToScene. Old scene children are dropped this way, except one that is also at -1000,
     * which stays in the first group. Example: [bg(-1000), s1(scene), t(other)] with new list [n1,
     * n2] becomes [bg, n1, n2, t]. The result is not re-sorted.
     */
    public final synchronized void addOrReplaceSceneElementList(List<? extends StageElement> sceneElementList) {
        Intrinsics.checkNotNullParameter(sceneElementList, "sceneElementList");

        Iterable elementList = childList;
        Collection destination = new ArrayList();

        Iterator it = elementList.iterator();

        while (it.hasNext()) {
            Object element = it.next();
            StageElement it0 = (StageElement)element;

            if (it0.getLayerLevel() == -1000) {
                destination.add(element);
            }
        }
        List<StageElement> backgroundElementList = (List)destination;

        elementList = childList;
        destination = new ArrayList();

        it = elementList.iterator();

        while (it.hasNext()) {
            Object element = it.next();
            StageElement it0 = (StageElement)element;

            if (it0.belongToScene()) {
                destination.add(element);
            }
        }

        List<StageElement> oldSceneElementList = (List)destination;

        elementList = childList;
        destination = new ArrayList();

        it = elementList.iterator();

        //noinspection LoopStatementThatDoesntLoop
        while (true) {
            Object element;
            StageElement it0;
            boolean matches;
            while (it.hasNext()) {
                element = it.next();
                it0 = (StageElement)element;

                boolean condition1;
                {
                    // A child lands in this third group only when it is outside both earlier
                    // groups, so no child is copied twice.
                    if (it0.getLayerLevel() != -1000) {
                        if (!it0.belongToScene()) {
                            condition1=true;
                            matches=condition1;

                            if (!matches) {
                                continue;
                            }

                            destination.add(element);
                            continue;
                        }
                    }
                    condition1=false;
                    matches=condition1;
                }

                if (!matches) {
                    continue;
                }

                destination.add(element);
            }
            List<StageElement> elseElementList = (List)destination;

            // The groups were copied into new lists before this clear(), so clearing childList
            // does not empty them.
            childList.clear();
            childList.addAll(backgroundElementList);
            childList.addAll(sceneElementList);
            childList.addAll(elseElementList);

            break;
        }
    }

    public final synchronized void clear() {
        childList.clear();
    }

    /**
     * Draws each visible child at time, except the child equal to moveElement, which is drawn at
     * keyframeTime. A child is visible when startTime <= t <= endTime (both ends inclusive), or
     * when it is builtin or has avoidTimeRangeCheck set. Each drawn child gets a paint property
     * built from paintArg and a time relative to its own start: with time 1500 and a child
     * spanning 1000 to 2000, drawAtTime gets 500; a child starting at 2000 is skipped unless
     * builtin or flagged.
     */
    public final synchronized void drawMixedState(Map<String, ?> paintArg, int time, int keyframeTime, StageElement moveElement) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        Intrinsics.checkNotNullParameter(moveElement, "moveElement");

        //noinspection LoopStatementThatDoesntLoop
        while (true) {
            ChildContainerElement childContainerElement;
            Iterator it;
            for (childContainerElement = this, it = childContainerElement.childList.iterator(); it.hasNext(); ) {
                Object element = it.next();
                StageElement it0 = (StageElement)element;

                boolean condition1;
                // Intrinsics.areEqual compares with equals, so any child equal to moveElement
                // takes the keyframe branch.
                if (!Intrinsics.areEqual(it0, moveElement)) {
                    condition1 = it0.getStartTime() <= time && it0.getEndTime() >= time;
                    if (!condition1) {
                        com.callevex.android.inner.ElementCompanion.Companion.getClass();
                        //普通元素内置元素直接绘制
                        if (!ElementChecker.isBuiltin(it0) && !it0.avoidTimeRangeCheck) {
                            continue;
                        }
                    }
                    com.callevex.android.inner.ElementCompanion.Companion.getClass();
                    if (ElementChecker.isBuiltin(it0)) {
                    }
                    com.callevex.android.inner.PaintCompanion.Companion.getClass();
                    it0.setPaintProperty(PaintUtils.buildPaintProperty(paintArg));
                    it0.drawAtTime(paintArg, time - it0.getStartTime());
                } else {
                    condition1 = it0.getStartTime() <= keyframeTime && it0.getEndTime() >= keyframeTime;
                    if (!condition1) {
                        com.callevex.android.inner.ElementCompanion.Companion.getClass();
                        //普通元素内置元素直接绘制
                        if (!ElementChecker.isBuiltin(it0) && !it0.avoidTimeRangeCheck) {
                            continue;
                        }
                    }
                    com.callevex.android.inner.ElementCompanion.Companion.getClass();
                    if (ElementChecker.isBuiltin(it0)) {
                    }
                    com.callevex.android.inner.PaintCompanion.Companion.getClass();
                    it0.setPaintProperty(PaintUtils.buildPaintProperty(paintArg));
                    // Example: keyframeTime 800 with moveElement starting at 300 passes a relative
                    // time of 500.
                    it0.drawAtTime(paintArg, keyframeTime - it0.getStartTime());
                }
            }
            break;
        }
    }

    /**
     * Swaps the children at the two positions without re-sorting. Only toIndex is range-checked:
     * toIndex at or past the size returns with no change, while fromIndex must already be a valid
     * index.
     */
    public final synchronized void exchangeChild(int fromIndex, int toIndex) {
        if (toIndex >= childList.size()) {
            return;
        }
        StageElement tempChild = childList.get(toIndex);
        childList.set(toIndex, childList.get(fromIndex));
        childList.set(fromIndex, tempChild);
    }

    /**
     * Returns the list itself without taking the lock; edits made through it skip the parent links
     * and sorting that addChild and removeChild apply.
     */
    public final List<StageElement> getChildList() {
        return childList;
    }

    public final synchronized boolean hasChild() {
        return !childList.isEmpty();
    }

    @Override
    public void onDrawSelfAtTimeWithState(Map<String, ?> paintArg, int time, DrawState state) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        Intrinsics.checkNotNullParameter(state, "state");

        synchronized (this) {


            Iterator iterator = childList.iterator();

            Object effectElement;
            while (iterator.hasNext()) {
                Object value = iterator.next();
                StageElement it = (StageElement)value;
                // The break stops at the first effect child, so later EffectElement children are
                // never drawn by this method, since the second pass excludes them too.
                if (it instanceof EffectElement) {
                    effectElement = (StageElement)value;
                    StageElement element = (StageElement)effectElement;
                    com.callevex.android.inner.PaintCompanion.Companion.getClass();
                    element.setPaintProperty(PaintUtils.buildPaintProperty(paintArg));
                    element.drawAtTimeWithState(paintArg, time - element.getStartTime(), state);
                    break;
                }
            }

            iterator = childList.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                StageElement it = (StageElement)element;
                if (!(it instanceof EffectElement)) {
                    // Inclusive on both ends: for a child spanning 1000 to 2000, time 2000 still
                    // counts as in range.
                    boolean inTime = it.getStartTime() <= time && it.getEndTime() >= time;
                    com.callevex.android.inner.ElementCompanion.Companion.getClass();
                    boolean isBuiltin = ElementChecker.isBuiltin(it);
                    if (isBuiltin) {
                        // builtin elements are skipped while a GIF is created
                        if (state == DrawState.CREATE_GIF) {
                            inTime = false;
                        } else {
                            inTime = true;
                        }
                    } else if (inTime || it.avoidTimeRangeCheck) {
                        inTime = true;
                    } else {
                        inTime = false;
                    }

                    if (!inTime) {
                        continue;
                    }

                    if (it.getLayerLevel() == -1000) {
                    }
                    com.callevex.android.inner.PaintCompanion.Companion.getClass();
                    it.setPaintProperty(PaintUtils.buildPaintProperty(paintArg));
                    it.drawAtTimeWithState(paintArg, time - it.getStartTime(), state);
                }
            }


            iterator = childList.iterator();

            while (iterator.hasNext()) {
                iterator.next();
            }
        }
    }

    @Override
    public void onDrawSelfRealTimeWithState(Map<String, ?> paintArg, RealtimeDrawState state) {
        Intrinsics.checkNotNullParameter(paintArg, "paintArg");
        Intrinsics.checkNotNullParameter(state, "state");

        synchronized (this) {
            Iterator iterator = childList.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                StageElement stageElement = (StageElement)element;
                if (!(stageElement instanceof EffectElement)) {
                    com.callevex.android.inner.PaintCompanion.Companion.getClass();

                    stageElement.setPaintProperty(PaintUtils.buildPaintProperty(paintArg));

                    stageElement.drawRealTimeWithState(paintArg, state);
                }
            }

            iterator = childList.iterator();

            while (iterator.hasNext()) {
                iterator.next();
            }
        }

    }

    @Override
    public synchronized void onLayoutChanged(float screenWidth, float screenHeight, float maxScreenWidth, float maxScreenHeight) {
        super.onLayoutChanged(screenWidth, screenHeight, maxScreenWidth, maxScreenHeight);
        Iterator iterator = childList.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            StageElement it = (StageElement)value;
            it.onLayoutChanged(screenWidth, screenHeight, maxScreenWidth, maxScreenHeight);
        }
    }

    @Override
    public void onPrepareDrawAtTime(int time) {
        super.onPrepareDrawAtTime(time);
        LogUtils.verbose("onPrepareDrawAtTime relativeTime:", time, logger);
        synchronized (this) {
            Iterator iterator = childList.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                StageElement it = (StageElement)next;
                boolean inTime = it.getStartTime() <= time && it.getEndTime() >= time;
                if (!inTime) {
                    com.callevex.android.inner.ElementCompanion.Companion.getClass();
                    if (!ElementChecker.isBuiltin(it) && !it.avoidTimeRangeCheck) {
                        continue;
                    }
                }
                com.callevex.android.inner.ElementCompanion.Companion.getClass();
                if (ElementChecker.isBuiltin(it)) {
                }
                it.prepareDrawAtTime(time - it.getStartTime());
            }
        }
    }

    @Override
    public void onPrepareDrawRealTime() {

        synchronized (this) {
            Iterator iterator = childList.iterator();

            while (iterator.hasNext()) {
                Object next = iterator.next();
                StageElement it = (StageElement)next;

                it.prepareDrawRealTime();
            }
        }
    }

    /**
     * Re-sorts in place with SortHelper, the same step addChild ends with; edits such as
     * replaceElement, exchangeChild and addOrReplaceEffect leave the list unsorted until this or a
     * sorting edit runs.
     */
    public final synchronized void orderChildren() {

        List<StageElement> children = childList;
        if (children.size() > 1) {
            SortHelper.sort(new ComparatorLambda(26),children);
        }
    }

    @Override
    public synchronized StageElement performSelect(int x, int y) {

        // the last child is asked first
        Iterator iterator = new ReversedListView(childList).iterator();
        while (((ListIterator) ((ReversedListIterator) iterator).delegate).hasPrevious()) {
            StageElement it = ((StageElement) ((ListIterator) ((ReversedListIterator) iterator).delegate).previous()).performSelect(x, y);

            if (it != null) {
                return it;
            }
        }
        return null;
    }

    @Override
    public synchronized void prepareDataBeforeDraw() {

        Iterator iterator = childList.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            StageElement it = (StageElement)next;
            if (it instanceof DataPreparable) {
                ((DataPreparable)it).prepareDataBeforeDraw();
            }
        }
    }

    /**
     * Returns a new list of every child whose name equals name, in list order; empty when none
     * match.
     */
    public final synchronized List<StageElement> queryAllChildByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        List<StageElement> result = new ArrayList<>();
        Iterator iterator = childList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            StageElement it = (StageElement)next;
            if (Intrinsics.areEqual(it.getName(), name)) {
                result.add(it);
            }
        }
        return result;
    }

    /**
     * Returns the first child at layer level -1000, the same group addOrReplaceSceneElementList
     * puts first, or null when there is none.
     */
    public final synchronized StageElement queryBackgroundElement() {
        Iterator iterator = childList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return  null;
            }
            Object next = iterator.next();
            StageElement it = (StageElement) next;
            if (it.getLayerLevel() == -1000) {
                return (StageElement)next;
            }
        }
    }

    /**
     * Finds the position of the first child with an equal name and returns that child; -1 marks no
     * match and yields null.
     */
    public final synchronized StageElement queryChildByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        int index = 0;

        Iterator localIterator = childList.iterator();

        while (true) {
            if (!localIterator.hasNext()) {
                index = -1;
                break;
            }
            Object value = localIterator.next();
            StageElement stageElement = (StageElement)value;

            if (Intrinsics.areEqual(stageElement.getName(), name)) {
                break;
            }
            ++index;
        }

        return index == -1 ? null : childList.get(index);
    }

    public final synchronized StageElement queryChildByRoleId(int roleId) {
        Iterator iterator = childList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            StageElement ele = (StageElement)next;

            if (ele.getRoleId() == roleId) {
                return (StageElement)next;
            }
        }
        return  null;
    }

    /**
     * A child must match both the role id and the name; one matching only one of them is passed
     * over, and null comes back when none matches.
     */
    public final synchronized StageElement queryChildByRoleIdAndName(int roleId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Iterator iterator = childList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            StageElement ele = (StageElement)next;

            if (ele.getRoleId() == roleId && Intrinsics.areEqual(ele.getName(), name)) {
                return (StageElement)next;
            }
        }
        return  null;
    }

    /**
     * Logs every child's position, role id and name at info level, then returns indexOf, which
     * compares with equals and gives -1 when element is not a child.
     */
    public final synchronized int queryChildIndex(StageElement element) {
        Intrinsics.checkNotNullParameter(element, "element");

        Iterator iterator = childList.iterator();

        int index = 0;

        while (iterator.hasNext()) {
            Object element1 = iterator.next();
            int index1 = index++;

            // The counter turns negative only after passing Integer.MAX_VALUE; throwIndexOverflow
            // reports that case instead of logging a wrong index.
            if (index1 < 0) {
                ListsKt.throwIndexOverflow();
            }
            StageElement player = (StageElement)element1;
            logger.info(" forEachIndexed index:" + index1 + "  id:" + player.getRoleId() + " name:" + player.getName());
        }

        return childList.indexOf(element);
    }

    /**
     * Pairs each child that test accepts with its position; test must return a non-null Boolean,
     * since the result is cast and unboxed. Example: if test is true only for B in [A, B, C], the
     * result holds one IndexedElement with index 1 and element B.
     */
    public final synchronized List<IndexedElement> queryChildWithIndex(UnaryFunction test) {
        Intrinsics.checkNotNullParameter(test, "test");

        ArrayList<IndexedElement> result = new ArrayList<>();

        Iterator iterator = childList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int index1 = index++;
            if (index1 < 0) {
                ListsKt.throwIndexOverflow();
            }
            StageElement it = (StageElement) element;
            if ((Boolean) test.invoke(it)) {
                IndexedElement indexedElement = new IndexedElement();
                indexedElement.index = index1;
                indexedElement.element = it;
                result.add(indexedElement);
            }
        }

        return result;
    }

    /**
     * Returns a new list of the children whose layer level equals layerLevel exactly, in list
     * order.
     */
    public final synchronized List<StageElement> queryChildWithLayerLevel(int layerLevel) {
        Iterable source = childList;
        Collection destination = new ArrayList();

        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            StageElement it = (StageElement)element;
            if (it.getLayerLevel() == layerLevel) {
                destination.add(element);
            }
        }
        return (List)destination;
    }

    /**
     * Returns the first EffectElement child, the same one addOrReplaceEffect replaces and
     * removeEffect removes, or null.
     */
    public final synchronized StageElement queryEffectElement() {

        Iterator iterator = childList.iterator();

        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            Object element = iterator.next();
            StageElement it = (StageElement)element;
            if (it instanceof EffectElement) {
                found = element;
                break;
            }
        } while (true);

        return (StageElement)found;
    }

    /**
     * Logs and clears the parent link first, then removes the first child equal to stageElement;
     * when it is not a child the list is unchanged but still re-sorted.
     */
    public final synchronized void removeChild(StageElement stageElement) {
        Intrinsics.checkNotNullParameter(stageElement, "stageElement");
        logger.info("===== remove role ==== type : {} roleId {} roleName {} ", stageElement.getElement_type(), stageElement.getRoleId(),stageElement.getRoleName());
        stageElement.parent = null;
        childList.remove(stageElement);
        List children = childList;
        if (children.size() > 1) {
            SortHelper.sort(new ComparatorLambda(27),children);
        }
    }

    /**
     * An index at or past the size is ignored, yet the list is still re-sorted; index must not be
     * negative, as get is called on it directly.
     */
    public final synchronized void removeChildAt(int index) {
        if(index < childList.size()){
            StageElement remove = childList.get(index);
            remove.parent = null;
            childList.remove(index);
        }
        List children = childList;
        if (children.size() > 1) {
            SortHelper.sort(new ComparatorLambda(28),children);
        }

    }

    /**
     * Calls operation on children in list order until one returns true and reports whether any
     * did; this method does not edit childList itself, and returns false for an empty list.
     */
    public final synchronized boolean removeDefaultTextElement(UnaryFunction operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        List children = childList;
        boolean anyMatch = false;
        Iterator iterator = children.iterator();

        do {
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            StageElement it = (StageElement)element;
            if ((Boolean)operation.invoke(it)) {
                anyMatch = true;
                break;
            }
        } while (true);

        return anyMatch;
    }

    // removes the first effect element
    public final synchronized void removeEffect() {
        Iterator it = childList.iterator();

        int index = 0;

        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            StageElement element = (StageElement) it.next();
            if (element instanceof EffectElement) {
                break;
            }
            ++index;
        }

        // -1 means no EffectElement was found, so the list is left unchanged; otherwise the
        // removal keeps the others in order without re-sorting.
        if (index < 0)
            return;

        childList.remove(index);
    }

    /**
     * Removes every child that SceneUiFunction(0) accepts; no re-sort follows.
     */
    public final synchronized void removeSceneBgElement() {
        MutableListUtils.removeAll(childList, new SceneUiFunction(0));
    }

    /**
     * Puts target in the slot of the first child equal to source, keeping that position without
     * re-sorting. When source is not a child the list is unchanged and source is logged as JSON
     * through fastjson.
     */
    public final synchronized void replaceElement(StageElement source, StageElement target) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        target.parent = this;
        int index = childList.indexOf(source);
        if (index >= 0) {
            childList.set(index, target);
        } else {
            logger.error("replaceElement but source element not found :" + JSON.toJSON(source));
        }
    }

    /**
     * Removes every child the LayerPredicate for layerLevel accepts, then adds stageElement
     * through addChild, which sets its parent and re-sorts.
     */
    public final synchronized void replaceLayerChild(int layerLevel, StageElement stageElement) {
        Intrinsics.checkNotNullParameter(stageElement, "stageElement");
        MutableListUtils.removeAll(childList, new LayerPredicate(layerLevel, 2));
        addChild(stageElement);
    }

    @Override
    public synchronized void resetPositionIfNeed() {
        super.resetPositionIfNeed();
        List<StageElement> children = childList;

        for (StageElement stageElement : children)
            stageElement.resetPositionIfNeed();
    }

    /**
     * Swaps in the given list without the lock or any parent links; later calls use add, set and
     * clear on it, so it must be mutable.
     */
    public final void setChildList(List<StageElement> childList) {
        this.childList = childList;
    }

    /**
     * Starts with the default window and stage and an empty, mutable ArrayList of children.
     */
    public ChildContainerElement() {
        rootWindow = RootWindow.DEFAULT;
        rootStage = DefaultStage.INSTANCE;
        childList = new ArrayList<>();
    }
}

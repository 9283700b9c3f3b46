/*
 * Holds a bone hierarchy with its IK constraints and slots, and lets callers pose it by moving,
 * rotating and scaling either the root bone or a selected bone. The constructor and resumeFromJson
 * both pass bones and constraints to initSkeletonData. It builds one ordered update list in which
 * each parent bone comes before its children and each constraint comes after the bones it drives;
 * updateWorldTransform walks that list once. The editing methods share currentSelectBone and only
 * set local values; none of them runs updateWorldTransform itself. The slot reset methods need
 * installRuntimeData to have run first.
 */
package com.alnovik.piecesbone.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnovik.piecesbone.utils.PiecesSkeletonFactory;
import com.alnovik.piecesbone.utils.PiecesSkeletonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 骨骼动画数骨骼类
 */
public class Skeleton {
    private static final boolean DEBUG = false;
    private final static Logger logger = LoggerFactory.getLogger(Skeleton.class);
    //骨骼数据
    List<Bone> allBones;
    //当前选中的骨
    private Bone currentSelectBone;
    //根骨骼
    private Bone skeletonBone;
    //骨骼更新数据
    private List<Updatable> updatableCaches;
    //所有约束
    private List<IkConstraint> ikConstraints;
    int versionCode;
    float worldX;
    float worldY;
    /**
     * Replaced in initSkeletonData by the root bone's world scale, and written to JSON as sx and
     * sy.
     */
    float scaleX = 1;
    float scaleY = 1;
    /**
     * Both start at DefaultNumber (-1) and change only through their setters; toJsonString writes
     * them as they are.
     */
    float width = DefaultNumber;
    float height = DefaultNumber;
    String source = "pieces";
    String name ="simple-people";
    public static int DefaultNumber=-1;
    private List<Slot> slots;
    /**
     * Id-to-bone index rebuilt on each initSkeletonData; if two bones share an id, the later one
     * in the list wins.
     */
    private final Map<String, Bone> boneMap = new HashMap<>();
    /**
     * Rebuilds all derived state from a new bone list and needs a bone with id "root", because
     * that bone's world values are read at the end. Each bone is queued by sortBone, then each
     * constraint is spliced in by initIk. One full transform pass then runs, and the root's world
     * position and scale are cached in worldX, worldY, scaleX and scaleY.
     */
    private void initSkeletonData(List<Bone> allBones, List<IkConstraint> ikConstraints) {
        this.allBones=allBones;
        skeletonBone = findBone("root");
        boneMap.clear();
        for (Bone o : allBones) {
            boneMap.put(o.getId(),o);
        }

        //队列更新数据(将会为是ik和bone的游戏循环）
        this.ikConstraints = ikConstraints;
        // Keeps the existing list instance when there is one, but drops entries left from an
        // earlier load.
        if (updatableCaches == null) {
            updatableCaches = new ArrayList<>();
        } else {
            updatableCaches.clear();
        }
        //添加骨骼数据
        for (int i = 0; i < allBones.size(); i++) {
            Bone b = allBones.get(i);
            sortBone(b);
        }

        if (ikConstraints != null && ikConstraints.size() > 0) {
            if (this.ikConstraints != null && this.ikConstraints.size() > 0) {
                for (int i = 0; i < ikConstraints.size(); i++) {
                    IkConstraint ikConstraint = ikConstraints.get(i);
                    initIk(ikConstraint, updatableCaches);
                }
            }
        }
        updateWorldTransform();
        worldX = skeletonBone.getWorldx();
        worldY = skeletonBone.getWorldy();
        scaleX = skeletonBone.wScaleX;
        scaleY = skeletonBone.wScaleY;
    }

    /**
     * 按父子关系把骨骼排入更新队列，父骨骼先于子骨骼。
     */
    private void sortBone(Bone b) {
        // The sort flag queues each bone once, even when it is reached both directly and as an
        // ancestor; recursing on the parent first queues every ancestor before the bone.
        if (b.isSort()) return;
        Bone p = b.getParent();
        if (p != null) {
            sortBone(p);
        }
        b.setSort(true);
        //跟骨骼是人物最底层的骨骼，即更新时候第一个更新的骨骼
        if (p != null && "root".equals(p.getId())) {
            updatableCaches.add(1, b);
        } else {
            //否则就是父节点等于上一个子节点的数据
            updatableCaches.add(b);
        }
    }

    /**
     * Matches a constraint's bone ids and target id against the bones already in the update list,
     * then inserts the constraint just after its last constrained bone, so it runs once those
     * bones are updated. Only constraints with one or two bone ids are inserted; any other count
     * leaves an empty bone list and a null target. If the last id is not found, index stays 0 and
     * the constraint goes to the front.
     */
    private void initIk(IkConstraint con, List<Updatable> updatableCaches) {
        List<String> bonesIds = con.getBonesIds();
        List<Bone> bones = new ArrayList<>(bonesIds.size());
        int index = 0;
        Bone tempBoneRef = null;
        if (bonesIds.size() == 1) {
            //是一个的约束
            String id = bonesIds.get(0);
            for (int j = 0; j < updatableCaches.size(); j++) {
                Updatable updatable = updatableCaches.get(j);
                if (updatable instanceof Bone) {
                    Bone b = (Bone) updatable;
                    if (id.equals(b.getId())) {
                        //约束骨骼的数量
                        bones.add(b);
                        index = j + 1;
                    } else if (con.getTargetBoneId().equals(b.getId())) {
                        //得到目标骨骼
                        tempBoneRef = b;
                    }
                }
            }
            updatableCaches.add(index, con);
        } else if (bonesIds.size() == 2) {
            //有两个的约束
            for (int i = 0; i < 2; i++) {
                String id = bonesIds.get(i);
                for (int j = 0; j < updatableCaches.size(); j++) {
                    Updatable updatable = updatableCaches.get(j);
                    if (updatable instanceof Bone) {
                        Bone b = (Bone) updatable;
                        if (id.equals(b.getId())) {
                            //约束骨骼的数量
                            bones.add(b);
                            // Index follows the second id wherever it sits; e.g. with [root,
                            // upper, lower] and ids upper, lower, index becomes 3 and the
                            // constraint lands after lower.
                            if (i == 1) {
                                //更新的数据应该等于这一个两个骨骼中的后一个
                                index = j + 1;
                            }
                        } else if (con.getTargetBoneId().equals(b.getId())) {
                            //得到目标骨骼
                            tempBoneRef = b;
                        }
                    }
                }
            }
            updatableCaches.add(index, con);
        }
        con.setBones(bones);
        con.setTarget(tempBoneRef);
    }

    /**
     * A bone without a parent just adds the delta to its local x and y. Otherwise the new world
     * point is taken relative to the parent, rotated by minus the parent's world angle and divided
     * by the parent's world scale. E.g. parent at (10,0), angle 90, scale 1; bone at world (10,5),
     * moved by (1,0): offset (1,5) gives local (5,-1).
     */
    public void moveBone(float dx, float dy) {
        if (currentSelectBone != null) {
            if (currentSelectBone.getParent() == null) {
                float newX = currentSelectBone.getX() + dx;
                float newY = currentSelectBone.getY() + dy;
                currentSelectBone.setX(newX);
                currentSelectBone.setY(newY);
            } else {
                float newWx = (currentSelectBone.getWorldx() + dx);
                float newYx = (currentSelectBone.getWorldy() + dy);
                float dx1 = newWx - currentSelectBone.getParent().getWorldx();
                float dy1 = newYx - currentSelectBone.getParent().getWorldy();
                float wAngle = currentSelectBone.getParent().getWorldAngle();
                float dx2 = dx1 * PiecesSkeletonUtils.cosDeg(wAngle) + dy1 * PiecesSkeletonUtils.sinDeg(wAngle);
                float dy2 = dy1 * PiecesSkeletonUtils.cosDeg(wAngle) - dx1 * PiecesSkeletonUtils.sinDeg(wAngle);
                currentSelectBone.setX(dx2 / currentSelectBone.getParent().wScaleX);
                currentSelectBone.setY(dy2 / currentSelectBone.getParent().wScaleY);
            }
        }
    }

    /**
     * Subtracts the parent's world position and divides by its world scale, with no rotation
     * applied. A bone without a parent is left unchanged.
     */
    public void moveBoneTo(float x, float y) {
        if (currentSelectBone != null) {
            //相对于父节点的坐标
            if (currentSelectBone.getParent() != null) {
                float newWx = (x - currentSelectBone.getParent().getWorldx());
                float newWy = (y - currentSelectBone.getParent().getWorldy());
                currentSelectBone.setX(newWx / currentSelectBone.getParent().wScaleX);
                currentSelectBone.setY( newWy / currentSelectBone.getParent().wScaleY);
            }
        }
    }

    /**
     * Same conversion as moveBoneTo, applied to the first bone with the given id; an unknown id
     * changes nothing.
     */
    public void moveTheBoneTo(String currentSelectBoneId, float x, float y) {
        for (Bone currentSelectBone : allBones) {
            if (!currentSelectBone.getId().equals(currentSelectBoneId)) {
                continue;
            }
            //相对于父节点的坐标
            if (currentSelectBone != null && currentSelectBone.getParent() != null) {
                float newWx = (x - currentSelectBone.getParent().getWorldx());
                float newWy = (y - currentSelectBone.getParent().getWorldy());
                currentSelectBone.setX(newWx / currentSelectBone.getParent().wScaleX);
                currentSelectBone.setY( newWy / currentSelectBone.getParent().wScaleY);
            }
            break;
        }
    }

    /**
     * 设置所有有关于的约束的开启和关闭状态
     */
    public void setAliveIk(boolean alive) {
        // Does nothing without constraints; otherwise sets every constraint's alive flag, and when
        // turning them off also zeroes ikOffsetAngle on every bone.
        if (ikConstraints == null || ikConstraints.size() == 0) {
            return;
        }
        int i = 0;
        for (; i < ikConstraints.size(); i++) {
            IkConstraint constraint = ikConstraints.get(i);
            constraint.setAlive(alive);
        }
        if (!alive) {
            for (int j = 0; j <allBones.size(); j++) {
                allBones.get(j).ikOffsetAngle = 0;
            }
        }
    }

    /**
     * 重置所有的数据
     */
    public void resetData() {
        // Needs installRuntimeData to have run and ikConstraints to be non-null. Resets each bone,
        // each constraint and each slot in the current runtime slot list.
        for (Bone allBone : allBones) {
            allBone.resetData();
        }
        for (IkConstraint ikConstraint : ikConstraints) {
            ikConstraint.resetData();
        }
        for (RuntimeSlot slot : skeletonRuntimeData.getSlots()) {
            slot.resetDataToSkeletonDefault();
        }
    }

    /**
     * 重置所有的数据，除了根骨骼和ik的
     */
    public void resetDataExceptRootAndIk() {
        for (Bone allBone : allBones) {
            // The root bone keeps its values, and constraints are not touched.
            if ("root".equals(allBone.getId())) {
                continue;
            }
            allBone.resetData();
        }
        // Restores the runtime slot list to its order at install and sets lastApplyIndex back to
        // -1 before each slot is reset.
        skeletonRuntimeData.resetData();
        for (RuntimeSlot slot : skeletonRuntimeData.getSlots()) {
            slot.resetDataToSkeletonDefault();
        }
    }

    /**
     * 重置所有的约束数据
     */
    public void resetIkConstraint() {

        for (IkConstraint ikConstraint : ikConstraints) {
            ikConstraint.resetData();
        }
    }

    /**
     * 根据json数据恢复人物
     */
    public void resumeFromJson(String jsonData) {
        // Null or empty input is rejected. The parsed object feeds the factory for bones and
        // constraints, then initSkeletonData replaces the update list and the cached root values.
        if (jsonData == null || jsonData.length() == 0) {
            throw new IllegalArgumentException("jsonData cannot be empty.");
        }
        JSONObject o = JSONObject.parseObject(jsonData);
        List<Bone> bones = PiecesSkeletonFactory.initByData(o);
        List<IkConstraint> ikConstraints = PiecesSkeletonFactory.initIk(o);
        initSkeletonData(bones, ikConstraints);
    }

    /**
     * Offsets the root's local position; worldX and worldY copy the root's world values as
     * reported now, since no transform pass runs here.
     */
    public void move(float x, float y) {
        if (skeletonBone == null) {
            return;
        }
        skeletonBone.setX(skeletonBone.getX() +x);
        skeletonBone.setY(skeletonBone.getY() +y);
        worldX = skeletonBone.getWorldx();
        worldY = skeletonBone.getWorldy();
    }

    public void moveTo(float x, float y) {
        if (skeletonBone == null) {
            return;
        }
        // Sets the root's local position outright, then copies its current world values as move
        // does.
        skeletonBone.setX(x);
        skeletonBone.setY(y);
        worldX = skeletonBone.getWorldx();
        worldY = skeletonBone.getWorldy();
    }

    public void rotate(float angle) {
        if (currentSelectBone == null) {
            return;
        }
        // Float remainder keeps the sign, e.g. 350+20 gives 10 and -350-20 gives -10.
        float newAngle = currentSelectBone.getAngle() + angle;
        newAngle %= 360;
        currentSelectBone.setAngle(newAngle);
    }

    /**
     * Sets the root's angle outright, while rotate acts on the selected bone.
     */
    public void rotateTo(float angle) {
        if (skeletonBone == null) {
            return;
        }
        skeletonBone.setAngle(angle);
    }

    /**
     * Sets an absolute scale, exactly like scaleTo, rather than multiplying the current one.
     */
    public void scale(float sx, float sy) {
        if (skeletonBone == null) {
            return;
        }
        float newScaleX = sx;
        float newScaleY = sy;
        this.scaleX = newScaleX;
        this.scaleY = newScaleY;
        skeletonBone.setScaleX(scaleX);
        skeletonBone.setScaleY(scaleY);
    }

    public void scaleTo(float sx, float sy) {
        if (skeletonBone == null) {
            return;
        }
        this.scaleX = sx;
        this.scaleY = sy;
        skeletonBone.setScaleX(scaleX);
        skeletonBone.setScaleY(scaleY);
    }

    /**
     * Sets the selected bone's local scale; does nothing when no bone is selected.
     */
    public void scaleBone(float sx, float sy) {
        if (currentSelectBone == null) {
            return;
        }
        currentSelectBone.setScaleX(sx);
        currentSelectBone.setScaleY(sy);
    }
    /**
     * Runs update in list order, so parents go before children and constraints after their bones.
     * The size n is read once, so the list must not change during the pass.
     */
    public void updateWorldTransform() {
        List<Updatable> list = updatableCaches;
        for (int i = 0, n = list.size(); i < n; i++) {
            list.get(i).update();
        }
    }

    public String toJsonString() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("name", name);
        // The version written is the factory constant, not this instance's versionCode field.
        jsonObject.put("versionCode", PiecesSkeletonFactory.skeletonVersionCode);
        jsonObject.put("bones", JSON.toJSON(allBones));
        jsonObject.put("slots", JSON.toJSON(slots));
        jsonObject.put("x", worldX);
        jsonObject.put("y", worldY);
        jsonObject.put("sx", scaleX);
        jsonObject.put("sy", scaleY);
        jsonObject.put("width", width);
        jsonObject.put("height", height);
        jsonObject.put("source", source);
        // The "ik" key is written only when at least one constraint exists.
        if (ikConstraints!=null&&ikConstraints.size()>0){
            jsonObject.put("ik", JSON.toJSON(ikConstraints));
        }
        return jsonObject.toJSONString();
    }

    public Skeleton(List<Bone> allBones,List<IkConstraint> ikConstraintList) {
        initSkeletonData(allBones,ikConstraintList);
    }

    public boolean selectBone(float worldX, float worldY) {
        // Scans from the end of the list, so when bones overlap, the one later in the list is
        // selected.
        for (int i = allBones.size() - 1; i >= 0; i--) {
            Bone bone = allBones.get(i);
            if (bone.contains(worldX, worldY)) {
                unSelect();
                currentSelectBone = bone;
                return true;
            }
        }
        return false;
    }

    public void setCurrentSelectBoneBend() {
        if (currentSelectBone == null) {
            return;
        }
        // Flips bend on the first constraint whose target is the selected bone; needs
        // ikConstraints to be non-null.
        for (IkConstraint ikConstraint : ikConstraints) {
            if (currentSelectBone.getId().equals(ikConstraint.targetBoneId)){
                ikConstraint.setBend(!ikConstraint.isBend());
                break;
            }
        }
    }

    public boolean selectById(String id) {
        // id must be non-null; the first bone with that id is selected.
        for (Bone bone : allBones) {
            if (id.equals(bone.getId())) {
                unSelect();
                currentSelectBone = bone;
                return true;
            }
        }
        return false;
    }

    public boolean unSelect() {
        currentSelectBone = null;
        return true;
    }

    private Bone findBone(String boneId) {
        // Linear search that returns the first match, or null when no bone has that id.
        if (boneId == null) {
            throw new IllegalArgumentException("boneId cannot be null.");
        }
        for (Bone allBone : allBones) {
            if (boneId.equals(allBone.getId())) {
                return allBone;
            }
        }
        return null;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setWorldX(float worldX) {
        this.worldX = worldX;
    }

    public void setWorldY(float worldY) {
        this.worldY = worldY;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Bone> getAllBones() {
        return allBones;
    }

    public Bone getCurrentSelectBone() {
        return currentSelectBone;
    }

    public float getWorldX() {
        // Read live from the root bone rather than from the cached worldX field.
        return skeletonBone.getWorldx();
    }

    public float getWorldY() {
        return skeletonBone.getWorldy();
    }

    public List<IkConstraint> getIkConstraints() {
        return ikConstraints;
    }

    public float getScaleX() {
        // The root's world scale, not the scaleX field set by scale or setScaleX.
        return skeletonBone.wScaleX;
    }

    public float getScaleY() {
        return skeletonBone.wScaleY;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

    public Map<String, Bone> getBoneMap() {
        return boneMap;
    }

    private SkeletonRuntimeData skeletonRuntimeData;

    public void installRuntimeData() {
        // Needs slots to be set. Builds one runtime slot per slot in list order, copying its
        // fields and keeping both the source slot and its index, so later resets can restore them.
        skeletonRuntimeData = new SkeletonRuntimeData();
        List<RuntimeSlot> runtimeSlots = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            RuntimeSlot runtimeSlot = new RuntimeSlot();
            runtimeSlot.setTo(slot);
            runtimeSlot.setOriginSlot(slot);
            runtimeSlot.setOrignalIndex(i);
            runtimeSlots.add(runtimeSlot);
        }
        skeletonRuntimeData.installSlots(runtimeSlots);
        skeletonRuntimeData.installSlotMap(runtimeSlots);
    }

    public SkeletonRuntimeData getSkeletonRuntimeData() {
        return skeletonRuntimeData;
    }
}

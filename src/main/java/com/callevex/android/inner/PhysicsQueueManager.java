/*
 * Pairs a PhysicsSpace with three flags, active, paused and debugEnabled, all false at first. It
 * also holds empty lists for added bodies, removed bodies and collision objects, plus two deques
 * for pending adds and removes.
 */
package com.callevex.android.inner;

import com.jme3.bullet.PhysicsSpace;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.logging.Logger;

public final class PhysicsQueueManager {
    public final PhysicsSpace space;

    public boolean active = false;
    public boolean paused = false;
    public boolean debugEnabled = false;
    public final ArrayList addedBodies = new ArrayList(4);
    public final ArrayList removedBodies = new ArrayList(4);
    public final ArrayList collisionObjects;
    /**
     * 99 is only the initial capacity; ArrayDeque grows past it as elements are added.
     */
    public final ArrayDeque pendingAdds = new ArrayDeque(99);
    public final ArrayDeque pendingRemoves = new ArrayDeque(99);

    public PhysicsQueueManager(PhysicsSpace physicsSpace) {
        new ArrayList(4);
        this.collisionObjects = new ArrayList(4);
        Logger logger = PhysicsLog.logger;
        this.space = physicsSpace;
    }

    static {
        Logger.getLogger(PhysicsQueueManager.class.getName());
    }

}

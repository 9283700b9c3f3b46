/*
 * Single update hook that Skeleton calls, in its ordered list, on bones and constraints.
 */
package com.alnovik.piecesbone.entity;

/**
 * 需要被骨骼每帧更新的数据专用类
 */

public interface Updatable {
    void update();
}

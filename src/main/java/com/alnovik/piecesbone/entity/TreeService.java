/*
 * Builds and flattens trees of Bone nodes kept in one flat list, where nodes are linked by parent
 * id. getChildTreeObjects picks each node whose id equals the given id and fills in its child
 * lists through recursionFn. recursionFn uses getChildList, which scans the whole list for nodes
 * whose parentId equals a node's id. getAllBones then walks the filled child lists depth first,
 * sets each child's parent reference and appends every node it visits.
 */
package com.alnovik.piecesbone.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 *  递归树结构
 */
public abstract class TreeService<T extends Bone, ID extends Serializable> {


    /**
     * 选择parentId获取递归后的子树
     * @param treeList：所有的树节点
     * @param parentId：要查找的根节点
     * @return 子树列表
     */
    protected List<Bone> getChildTreeObjects(List<Bone> treeList, String parentId) {
        List<Bone> forestList = new ArrayList<>();
        for (Bone node : treeList) {
            // Objects.equals avoids a null-pointer exception on null ids, and a null parentId
            // matches nodes whose id is null.
            if (Objects.equals(node.getId(), parentId)) {

                recursionFn(treeList, node);
                forestList.add(node);
            }
        }

        return forestList;
    }

    /**
     * 递归获取子树节点树列表
     */
    protected void recursionFn(List<Bone> list, Bone t) {
        // 得到子节点列表
        List<Bone> childList = getChildList(list, t);
        // 设置子节点列表
        t.setChildsList(childList);
        // 遍历判断子节点是否有孩子节点
        for (Bone child : childList) {
            if(hasChild(list, child)){
                for (Bone tChild : childList) {
                    // 递归
                    recursionFn(list, tChild);
                }
            }
        }
    }

    /**
     *  得到子节点列表
     * @param list：树节点列表
     * @param p：父亲节点
     * @return 节点p的所有子节点列表
     */
    protected List<Bone> getChildList(List<Bone> list, Bone p) {
        // Each call scans the whole list, so its cost is linear in the list size, and children
        // keep their order from the list.
        List<Bone> tList = new ArrayList<>();
        Iterator<Bone> it = list.iterator();
        while (it.hasNext()) {
           Bone n = it.next();
            if (Objects.equals(n.getParentId(), p.getId())) {
                tList.add(n);
            }
        }
        return tList;
    }

    /**
     * 打平树
     *
     * @param allBones 初始为空，存所有树节点的列表
     * @param x: 根节点
     * @return 所有树的节点列表
     */
    protected List<Bone> getAllBones(List<Bone> allBones, Bone x) {
        // Each node is added before its children, giving pre-order. A null child list ends that
        // branch.
        allBones.add(x);

        List<Bone> list = x.getChildsList();
        if (list == null) {
            return allBones;
        }

        for (Bone _x : list) {
            _x.setParent(x);
            getAllBones(allBones, _x);
        }

        return allBones;
    }

    /**
     * 判断是否有子节点
     */
    protected boolean hasChild(List<Bone> list, Bone t) {
        // Builds the full child list only to test whether it is empty.
        return getChildList(list, t).size() > 0;
    }

}

/*
 * Builds jME Bullet collision shapes from a scene graph. addChildShapes walks a node's subtree and
 * adds one child shape per terrain or geometry to a CompoundCollisionShape. Each shape is placed
 * by computeTransformTo relative to the top parent. Geometries become hull shapes or, through
 * createMeshShape, mesh shapes, and their scale is baked into the shape.
 */
package com.callevex.android.inner;

import com.jme3.bullet.collision.shapes.CollisionShape;
import com.jme3.bullet.collision.shapes.CompoundCollisionShape;
import com.jme3.bullet.collision.shapes.HeightfieldCollisionShape;
import com.jme3.bullet.collision.shapes.HullCollisionShape;
import com.jme3.bullet.collision.shapes.MeshCollisionShape;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import java.util.Iterator;
import java.util.logging.Logger;

public abstract class MeshShapes
{
  public static final int NO_FLAGS;
  static
  {
    NO_FLAGS = 0;
    Logger.getLogger(MeshShapes.class.getName());
  }
  
  public static void addChildShapes(Node parent, Node currentNode, CompoundCollisionShape compoundShape, boolean isConvexHull)
  {
    for (Iterator childIter = currentNode.getChildren().iterator();
        childIter.hasNext();)
    {
      Spatial child = (Spatial)childIter.next();
      // A child flagged true under JmePhysicsIgnore is skipped together with its whole subtree; a
      // missing flag or false includes it.
      Boolean ignore = (Boolean)child.getUserData("JmePhysicsIgnore");
      if (ignore == null || !ignore.booleanValue())
      {
        // Computed for every child, including Nodes whose own transform is only applied again
        // further down the recursion.
        Transform childTransform = computeTransformTo(child, parent);
        if ((child instanceof TerrainSource)) {
          // Terrain becomes a heightfield that takes only the scale from the transform; rotation
          // and translation come from the child-shape placement.
          compoundShape.addChildShape(new HeightfieldCollisionShape((TerrainSource)child, childTransform.getScale()), childTransform);
        }
        else if ((child instanceof Node))
        {
          // Recursion keeps the same top parent, so nested geometry lands directly in the one flat
          // compound rather than in nested compounds.
          addChildShapes(parent, (Node)child, compoundShape, isConvexHull);
        }
        else if ((child instanceof Geometry))
        {
          Geometry geom = (Geometry)child;
          new Vector3f(0.0F, 0.0F, 0.0F);
          CollisionShape subShape;
          if (isConvexHull)
          {
            Mesh mesh = geom.getMesh();
            // The hull path only rejects a null mesh and does not run the MeshUtils.isValid check
            // that createMeshShape applies.
            if (mesh == null)
            {
              subShape = null;
            }
            else
            {
              Transform meshTransform = computeTransformTo(geom, parent);
              subShape = new HullCollisionShape(new Mesh[] { mesh });
              subShape.setScale(meshTransform.getScale());
            }
          }
          else
          {
            subShape = createMeshShape(geom, parent);
          }
          // Null shapes, from a missing or invalid mesh, are dropped without adding anything.
          if (subShape != null) {
            compoundShape.addChildShape(subShape, childTransform);
          }
        }
      }
    }
  }
  
  public static MeshCollisionShape createMeshShape(Geometry geom, Spatial parent)
  {
    Mesh mesh = geom.getMesh();
    // Returns null for a missing or invalid mesh, and addChildShapes relies on that null to skip
    // the geometry.
    if ((mesh == null) || (!MeshUtils.isValid(mesh))) {
      return null;
    }
    Transform meshTransform = computeTransformTo(geom, parent);
    MeshCollisionShape subShape = new MeshCollisionShape(new Mesh[] { mesh });
    subShape.setScale(meshTransform.getScale());
    return subShape;
  }
  
  public static Transform computeTransformTo(Spatial child, Spatial ancestor)
  {
    Transform result = new Transform();
    
    // Folds each local transform from child up to, but excluding, ancestor. The ancestor must lie
    // on child's parent chain; otherwise the walk reaches null and getLocalTransform throws
    // NullPointerException.
    for (Spatial space = child; space != ancestor; space = space.getParent()) {
      MathUtils3.combine(result, space.getLocalTransform(), result);
    }
    // Only the ancestor's scale is applied, not its rotation or translation. When child is the
    // ancestor, the result is just that scale.
    Transform ancestorTransform = new Transform();
    ancestorTransform.setScale(ancestor.getLocalScale());
    
    MathUtils3.combine(result, ancestorTransform, result);
    
    return result;
  }
}

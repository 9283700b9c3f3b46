/*
 * Keeps a jME camera's state in preallocated vectors and matrices, which updateFromCamera
 * refreshes in place. Every vector and matrix field is final, so code that keeps a reference to
 * one sees each later update without reading the field again. updateFromCamera fills only the
 * view, projection and camera matrices, the location, the three orientation vectors and the near
 * and far planes. The other matrices, the viewport fields, the overrides and the helper vectors
 * keep whatever values they last held.
 */
package com.callevex.android.inner;

import com.jme3.math.Matrix3f;
import com.jme3.math.Matrix4f;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.math.Vector4f;
import com.jme3.renderer.Camera;

public final class CameraSnapshot {
   public CameraHolder cameraHolder;
   public float nearPlane;
   public float farPlane;
   /**
    * Boxed so they can hold null; updateFromCamera sets nearPlane and farPlane but never touches
    * these two.
    */
   public Float nearOverride;
   public Float farOverride;
   public int viewportX;
   public int viewportY;
   public int viewportWidth;
   public int viewportHeight;
   public final Vector3f up = new Vector3f();
   public final Vector3f left = new Vector3f();
   public final Vector3f direction = new Vector3f();
   public final Vector3f location = new Vector3f();
   public final Matrix4f worldMatrix = new Matrix4f();
   public final Matrix4f viewMatrix = new Matrix4f();
   public final Matrix4f projectionMatrix = new Matrix4f();
   public final Matrix4f cameraMatrix = new Matrix4f();
   public final Matrix4f inverseViewMatrix = new Matrix4f();
   public final Matrix4f inverseProjectionMatrix = new Matrix4f();
   public final Matrix4f viewProjectionInverse = new Matrix4f();
   public final Matrix3f normalMatrix = new Matrix3f();
   public final Matrix3f normalMatrixInverse = new Matrix3f();
   public final Matrix4f worldViewMatrix = new Matrix4f();
   public final Matrix3f normalMatrixWorld = new Matrix3f();
   public final Matrix4f worldViewInverse = new Matrix4f();
   public final Matrix4f worldViewProjection = new Matrix4f();
   public final Matrix4f worldViewProjectionInverse = new Matrix4f();
   public final Matrix4f projectionInverseWorld = new Matrix4f();
   public final Matrix3f normalMatrixView = new Matrix3f();
   public final Matrix4f viewProjectionWorld = new Matrix4f();
   public final Vector4f clipVector = new Vector4f();
   public final Vector2f nearFarVector = new Vector2f();
   public final Vector2f viewportVector = new Vector2f();
   public final Vector2f depthVector = new Vector2f();


   /**
    * Copies values, not references: set() copies matrix elements and the getters write into the
    * given vectors. Later changes to the camera or to the passed matrices therefore show up here
    * only after the next call.
    */
   public final void updateFromCamera(Camera camera, Matrix4f view, Matrix4f projection, Matrix4f cameraTransform) {
      this.viewMatrix.set(view);
      this.projectionMatrix.set(projection);
      this.cameraMatrix.set(cameraTransform);
      this.location.set(camera.getLocation());
      camera.getLeft(this.left);
      camera.getUp(this.up);
      camera.getDirection(this.direction);
      this.nearPlane = camera.getFrustumNear();
      this.farPlane = camera.getFrustumFar();
   }
}

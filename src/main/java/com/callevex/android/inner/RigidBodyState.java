/*
 * Snapshots a Bullet PhysicsRigidBody. The constructor reads damping, sleep and CCD thresholds,
 * friction, user indices, pose, velocities, applied force and torque and the ignore list into
 * fields, and applyTo writes most of these onto another body. Contact damping and stiffness are
 * captured only when collision flag 0x80 is set, and restored only if captured. Velocities are
 * read and written only for dynamic bodies. applyTo clears forces before reapplying the stored
 * totals.
 */
package com.callevex.android.inner;

import com.jme3.bullet.collision.PhysicsCollisionObject;
import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.math.Matrix3f;
import com.jme3.math.Vector3f;
import com.syrinia.mathd.Vec3d;

import java.util.logging.Logger;

/**
 * Captures the internal state of a PhysicsRigidBody at a point in time
 * so that it can be applied to other instances.
 */
public final class RigidBodyState {
    /**
     * Unit vector used to open up the linear and angular factors for a moment while the stored
     * force and torque are applied.
     */
    public static final Vector3f ONE_VECTOR;

    static {
        Logger.getLogger(RigidBodyState.class.getName());
        ONE_VECTOR = new Vector3f(1f, 1f, 1f);
    }

    /**
     * Bitmask of anisotropic friction modes. Only bits 0 and 1 are ever tested.
     */
    public final int anisotropicFrictionFlags;

    public final boolean contactResponse;
    public final boolean gravityProtected;

    public final float angularDamping;
    public final float angularSleepingThreshold;
    public final float ccdMotionThreshold;
    public final float ccdSweptSphereRadius;
    public final float contactProcessingThreshold;
    public final float deactivationTime;
    public final float friction;
    public final float linearDamping;
    public final float linearSleepingThreshold;
    public final float restitution;
    public final float rollingFriction;
    public final float spinningFriction;

    /**
     * Stays null unless flag 0x80 was set at capture, and applyTo skips the setter when it is
     * null.
     */
    public Float contactDamping;
    public Float contactStiffness;

    public final int userIndex;
    public final int userIndex2;
    public final int userIndex3;

    public final Matrix3f physicsRotation;
    public final Vec3d angularVelocity;
    public final Vec3d linearVelocity;
    public final Vec3d physicsLocation;

    public final Vector3f anisotropicFriction;
    public final Vector3f angularFactor;
    public final Vector3f linearFactor;
    public final Vector3f totalForce;
    public final Vector3f totalTorque;

    public final PhysicsCollisionObject[] ignoredObjects;

    public RigidBodyState(final PhysicsRigidBody PRB) {
        // contact damping and stiffness are only captured when collision flag 0x80 is set
        final boolean softBody = (PRB.collisionFlags() & 0x80) != 0;

        contactResponse = PRB.isContactResponse();
        gravityProtected = PRB.isGravityProtected();

        angularDamping = PRB.getAngularDamping();
        angularSleepingThreshold = PRB.getAngularSleepingThreshold();
        ccdMotionThreshold = PRB.getCcdMotionThreshold();
        ccdSweptSphereRadius = PRB.getCcdSweptSphereRadius();
        if(softBody) {
            contactDamping = PRB.getContactDamping();
        }
        contactProcessingThreshold = PRB.getContactProcessingThreshold();
        if(softBody) {
            contactStiffness = PRB.getContactStiffness();
        }
        deactivationTime = PRB.getDeactivationTime();
        friction = PRB.getFriction();
        linearDamping = PRB.getLinearDamping();
        linearSleepingThreshold = PRB.getLinearSleepingThreshold();
        restitution = PRB.getRestitution();
        rollingFriction = PRB.getRollingFriction();

        spinningFriction = PRB.getSpinningFriction();

        int anisoFlags = 0;
        // Tests modes 1 and 2 separately. For example, a body with only mode 2 enabled stores
        // flags = 2.
        for(int o=0; o < 2; o++) {
            if (PRB.hasAnisotropicFriction(1 << o)) {
                anisoFlags |= 1 << o;
            }
        }
        anisotropicFrictionFlags = anisoFlags;

        userIndex = PRB.userIndex();
        userIndex2 = PRB.userIndex2();
        userIndex3 = PRB.userIndex3();

        physicsRotation = PRB.getPhysicsRotationMatrix(null);

        // Bodies that are not dynamic store fresh Vec3d() instances instead of reading their
        // velocities.
        if(PRB.isDynamic()) {
            angularVelocity = PRB.getAngularVelocityDp(null);
            linearVelocity = PRB.getLinearVelocityDp(null);
        } else {
            angularVelocity = new Vec3d();
            linearVelocity = new Vec3d();
        }

        physicsLocation = PRB.getPhysicsLocationDp(null);

        anisotropicFriction = PRB.getAnisotropicFriction(null);
        angularFactor = PRB.getAngularFactor(null);
        linearFactor = PRB.getLinearFactor(null);
        totalForce = PRB.totalAppliedForce(null);
        totalTorque = PRB.totalAppliedTorque(null);

        ignoredObjects = PRB.listIgnoredPcos();
    }

    public final void applyTo(final PhysicsRigidBody PRB) {
        PRB.setContactResponse(contactResponse);
        PRB.setProtectGravity(gravityProtected);
        PRB.setAngularDamping(angularDamping);
        PRB.setAngularSleepingThreshold(angularSleepingThreshold);
        PRB.setCcdMotionThreshold(ccdMotionThreshold);
        PRB.setCcdSweptSphereRadius(ccdSweptSphereRadius);
        if(contactDamping != null) {
            PRB.setContactDamping(contactDamping);
        }
        PRB.setContactProcessingThreshold(contactProcessingThreshold);
        if(contactStiffness != null) {
            PRB.setContactStiffness(contactStiffness);
        }

        PRB.setFriction(friction);
        PRB.setLinearDamping(linearDamping);
        PRB.setLinearSleepingThreshold(linearSleepingThreshold);
        PRB.setRestitution(restitution);
        PRB.setRollingFriction(rollingFriction);
        PRB.setSpinningFriction(spinningFriction);
        // The vector and the mode flags are restored in a single call.
        PRB.setAnisotropicFriction(anisotropicFriction, anisotropicFrictionFlags);
        PRB.setUserIndex(userIndex);
        PRB.setUserIndex2(userIndex2);
        PRB.setUserIndex3(userIndex3);

        PRB.setPhysicsRotation(physicsRotation);
        PRB.setPhysicsLocationDp(physicsLocation);

        // Forces are cleared first so that only the stored total remains. The linear factor is set
        // to one while the force is applied, so the stored total goes in with a unit factor, and
        // then the captured factor is restored.
        PRB.clearForces();
        PRB.setLinearFactor(ONE_VECTOR);
        PRB.applyCentralForce(totalForce);
        PRB.setLinearFactor(linearFactor);

        // Same pattern for torque: a unit angular factor while the stored torque is applied, then
        // the captured factor.
        PRB.setAngularFactor(ONE_VECTOR);
        PRB.applyTorque(totalTorque);
        PRB.setAngularFactor(angularFactor);

        // Velocities are written only if the target body is dynamic, whatever was captured from
        // the source.
        if(PRB.isDynamic()) {
            PRB.setAngularVelocityDp(angularVelocity);
            PRB.setLinearVelocityDp(linearVelocity);
        }

        PRB.setDeactivationTime(deactivationTime);
    }
}

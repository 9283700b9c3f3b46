/*
 * Keeps one SensorState per sensor type in an IntMap and registers this object with the
 * SensorManager as the listener for each active type. enableSensor creates or resets a state,
 * looks up the default sensor and activates it, while activateSensor and deactivateSensor register
 * or unregister the listener and clear the primed flag. While enabled is true, onSensorChanged
 * copies each accepted reading into the state's values, updates any cue kept for an axis, and adds
 * an AxisEvent to the dispatcher's events for each flagged change once the state is primed.
 * onAccuracyChanged stores the accuracy, and an unreliable accuracy makes readings be dropped.
 */
package com.callevex.android.inner;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SensorController implements SensorEventListener {

    public static final Logger logger = Logger.getLogger(SensorController.class.getName());

    public boolean enabled = false;
    public WindowManager windowManager;
    public SensorDispatcher dispatcher;

    public int sensorCount;
    public SensorManager sensorManager;

    public IntMap sensorStates;

    /**
     * Returns the state only when activation succeeds; a state already in the map is deactivated
     * first, so re-enabling registers again and clears primed. When no default sensor exists, the
     * state stays in the map but null is returned.
     */
    public final SensorState enableSensor(int type) {
        SensorState state = (SensorState) sensorStates.get(type);
        if (state != null) {
            deactivateSensor(type);
        } else {
            state = new SensorState();
            sensorStates.put(type, state);
        }
        state.sensor = sensorManager.getDefaultSensor(type);

        boolean sensor_available = false;

        if(state.sensor != null) {
            logger.log(Level.FINE, "Sensor Type {0} found.", type);
            sensor_available = activateSensor(type);
        } else {
            logger.log(Level.FINE, "Sensor Type {0} not found.", type);
        }
        if (sensor_available)
            return state;
        return null;

    }

    public final void disableAllSensors() {
        ListNode node;
        Iterator iterator = sensorStates.iterator();
        // States stay in the map after deactivation, so activateSensor can register them again
        // later.
        for (TableIterator iter = (TableIterator) iterator; iter.hasNext(); ) {
            node = (ListNode) iter.next();
            int type = node.key;
            // The orientation sensor is left active.
            if (type != Sensor.TYPE_ORIENTATION)
                deactivateSensor(type);
        }
    }

    /**
     * An already active state returns true without registering again; false comes back when the
     * type has no state, because enableSensor was never called, or when it has no sensor.
     */
    public final boolean activateSensor(int type) {
        SensorState state = (SensorState) sensorStates.get(type);
        if (state != null) {
            if (state.active) {
                if (logger.isLoggable(Level.FINE))
                    logger.log(Level.FINE, "Sensor Already Active: SensorType: {0}, active: {1}",
                            new Object[] {type, state.active});
                return true;
            }
            // Cleared so that the first reading after activation only primes the state.
            state.primed = false;

            if(state.sensor == null)
                return false;

            // Activate this sensor.
            if(!sensorManager.registerListener(this, state.sensor, SensorManager.SENSOR_DELAY_GAME)) {
                state.active = false;
                logger.log(Level.FINE, "Sensor Type {0} activation failed.", type);
                return false;
            } else {
                state.active = true;
            }

            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, "SensorType: {0}, enabled: {1}", new Object[] {type, state.active});
            return true;
        }
        return false;
    }

    /**
     * Unknown types are ignored; the state is kept in the map with active and primed both false.
     */
    public final void deactivateSensor(int type) {
        SensorState state = (SensorState) sensorStates.get(type);
        if (state != null) {
            if(state.sensor != null)
                sensorManager.unregisterListener(this, state.sensor);
            state.active = false;
            state.primed = false;

            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, "SensorType: {0} deactivated, active: {1}", new Object[] {type, state.active});
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        int type = sensor.getType();
        SensorState state = (SensorState) sensorStates.get(type);
        if (state != null) {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "onAccuracyChanged for {0}: accuracy: {1}", new Object[] {sensor.getName(), accuracy});
                logger.log(Level.FINE, "MaxRange: {0}, Resolution: {1}", new Object[] {sensor.getMaximumRange(), sensor.getResolution()});
            }
            // onSensorChanged compares this value to SENSOR_STATUS_UNRELIABLE to drop readings.
            state.accuracy = accuracy;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!enabled)
            return;
        int type = event.sensor.getType();
        SensorState state = (SensorState) sensorStates.get(type);
        // Drops events from a sensor other than the stored one, from inactive states and while
        // accuracy is unreliable.
        if (state == null ||
                !state.sensor.equals(event.sensor) ||
                !state.active ||
                state.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE)
            return;
        synchronized (state.lock) {
            // Copies only as many entries as state.values holds, while holding state.lock.
            for(int i=0; i < state.values.length; i++) {
                state.values[i] = event.values[i];
            }
        }
        if (state.cues.size() > 0) {
            for (int i = 0; i < event.values.length; i++) {
                // Cues are looked up by axis index; axes without a cue give null and are skipped.
                SubtitleCue cue = (SubtitleCue) state.cues.get(i);
                if(cue != null) {
                    cue.fontScale = event.values[i];
                    // Difference from the last accepted value: with threshold 0.5 and lineSpacing
                    // 1.0, a reading of 1.8 gives 0.8, so the cue is flagged and lineSpacing
                    // becomes 1.8; a later 2.0 gives 0.2 and is not flagged, leaving 1.8.
                    float f0 = cue.fontScale - cue.lineSpacing;
                    if (Math.abs(f0) > cue.threshold) {
                        // Flag a change larger than the threshold
                        cue.isBold = true;
                        cue.lineSpacing = cue.fontScale;
                    } else {
                        cue.isBold = false;
                    }
                    // The first non-null cue after activation sets primed and dispatches nothing.
                    if (!state.primed) {
                        // The first reading only primes the state.
                        state.primed = true;
                    } else if (cue.isBold) {
                        // The event value is lineSpacing divided by strokeWidth, for example 1.8 /
                        // 0.9 = 2.0.
                        AxisEvent axis = new AxisEvent(cue, (cue.lineSpacing - 0f) / cue.strokeWidth);
                        dispatcher.events.add(axis);
                    }
                }
            }
        } else if (!state.primed) {
            state.primed = true;
        }
    }
}

/*
 * Routes raw input to named mappings. addMapping ties each mapping to trigger ids taken from
 * Countable.getCount(), addListener attaches listeners by mapping name, and the on* callbacks look
 * up a trigger id in triggerMap and call each matching listener. Button events reach
 * ActionListener2 listeners and analog values reach AnalogListener listeners, with analogScale
 * applied. onTimedButton turns a press and release pair into an analog amount from the time held.
 * The mappings map, triggerMap and each mapping's triggerIds share the same InputMapping objects
 * and must be kept in step.
 */
package com.callevex.android.inner;

import com.jme3.math.Vector2f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class InputManager implements SettingChangeListener {

    public final CursorInput mouseInput;
    public final KeyboardInput keyboardInput;
    public final OptionsProvider joystickSource;
    public final BaseListener touchSource;

    /**
     * Filled from joystickSource in the constructor; stays null when no joystick source is given.
     */
    public InputDeviceBase[] joysticks;
    public final Vector2f cursorPosition = new Vector2f();

    public final EventLog<SettingChangeListener> eventLog = new EventLog<>(SettingChangeListener.class);

    /**
     * Trigger id to each mapping bound to it; lists are created on first use and are not removed
     * here, even when emptied.
     */
    public final IntMap<ArrayList<InputMapping>> triggerMap = new IntMap<>();
    public final HashMap<String, InputMapping> mappings = new HashMap<>();

    public static final Logger LOGGER = Logger.getLogger(InputManager.class.getName());

    /**
     * Trigger id to the time of its last press, held until the matching release reaches
     * onTimedButton.
     */
    public final IntMap<Long> pressTimes = new IntMap<>();

    /**
     * Triggers in this map still get analog calls from onAnalogRange, but not the pressed action.
     */
    public final IntMap<Object> suppressedTriggers = new IntMap<>();

    public long lastEventTime = 0L;
    public long lastFlushTime = 0L;

    /**
     * Hold time that yields the full analog amount of 1; zero turns the ramp off.
     */
    public long holdTime = 0L;

    public float analogScale;

    public boolean initialized = false;
    public boolean enabled = true;
    public boolean rampDisabled = false;

    public final ArrayList<MouseEvent> pendingMouseEvents = new ArrayList<>();

    public InputManager(KeyboardInput keyboardInput, CursorInput cursorInput, OptionsProvider joystickBundle, BaseListener touchSource) {
        new ArrayList<>();
        if (cursorInput == null || keyboardInput == null) {
            throw new IllegalArgumentException("Mouse or keyboard cannot be null");
        }

        this.mouseInput = cursorInput;
        this.keyboardInput = keyboardInput;
        this.joystickSource = joystickBundle;
        this.touchSource = touchSource;

        // The joystick source must actually be a SensorDispatcher and the touch source a
        // TouchGestureHandler, or the casts throw ClassCastException; each receives a
        // back-reference to this manager.
        if (this.joystickSource != null) {
            ((SensorDispatcher) this.joystickSource).inputManager = this;
            this.joysticks = this.joystickSource.resolveOptions(this);
        }

        if (this.touchSource != null) {
            ((TouchGestureHandler) this.touchSource).currentListener = this;
        }

        System.currentTimeMillis();
    }

    /**
     * A name seen for the first time gets a mapping even with no triggers yet; a listener already
     * on a mapping is not added twice.
     */
    public final void addListener(MarkerInterface3 listener, String... names) {
        for (String name : names) {
            InputMapping mapping = this.mappings.get(name);
            if (mapping == null) {
                mapping = new InputMapping(name);
                this.mappings.put(name, mapping);
            }
            ArrayList<MarkerInterface3> listeners = mapping.listeners;
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void addMapping(String name, Countable... triggers) {
        InputMapping mapping = this.mappings.get(name);

        if (mapping == null) {
            mapping = new InputMapping(name);
            this.mappings.put(name, mapping);
        }

        // Example: two triggers with the same count share one list, so the second finds the
        // mapping already there, logs a warning and leaves triggerIds unchanged.
        for (Countable trigger : triggers) {
            int count = trigger.getCount();

            ArrayList<InputMapping> mappingList = this.triggerMap.get(count);
            if (mappingList == null) {
                mappingList = new ArrayList<>();
                this.triggerMap.put(count, mappingList);
            }

            if (!mappingList.contains(mapping)) {
                mappingList.add(mapping);
                mapping.triggerIds.add(count);
            } else {
                LOGGER.log(Level.WARNING, "Attempted to add mapping \"{0}\" twice to trigger.", name);
            }
        }
    }

    /**
     * Detaches the listener from every mapping but leaves the mappings themselves in place.
     */
    public final void removeListener(MarkerInterface3 listener) {
        for (InputMapping mapping : this.mappings.values()) {
            mapping.listeners.remove(listener);
        }
    }

    public final void deleteMapping(String name) {
        InputMapping mapping = this.mappings.remove(name);

        if (mapping == null) {
            LOGGER.log(Level.WARNING, "Cannot find mapping to be removed, skipping: {0}", name);
            return;
        }

        // Walks the ids recorded by addMapping to unlink the mapping from each trigger list;
        // addMapping created a list for every id it recorded.
        ArrayList<Integer> triggerIds = mapping.triggerIds;
        for (int i = triggerIds.size() - 1; i >= 0; --i) {
            int id = triggerIds.get(i);
            ArrayList<InputMapping> mappingList = this.triggerMap.get(id);
            mappingList.remove(mapping);
        }
    }

    /**
     * Unlinks the mapping from one trigger only; the id stays in the mapping's triggerIds, so a
     * later deleteMapping finds nothing left to remove there. An unknown name throws
     * IllegalArgumentException, while an unbound trigger is ignored.
     */
    public final void removeTrigger(String name, Countable countable) {
        InputMapping mapping = this.mappings.get(name);

        if (mapping == null) {
            throw new IllegalArgumentException("Cannot find mapping: ".concat(name));
        }

        ArrayList<InputMapping> mappingList = this.triggerMap.get(countable.getCount());
        if (mappingList != null) {
            mappingList.remove(mapping);
        }
    }

    /**
     * Both loops run from the end, so the last mapping and the last listener added are called
     * first.
     */
    public final void onButton(int triggerId, boolean pressed) {
        ArrayList<InputMapping> mappingList = this.triggerMap.get(triggerId);
        if (mappingList != null) {
            for (int i = mappingList.size() - 1; i >= 0; --i) {
                InputMapping mapping = mappingList.get(i);
                ArrayList<MarkerInterface3> listeners = mapping.listeners;
                for (int j = listeners.size() - 1; j >= 0; --j) {
                    if (listeners.get(j) instanceof ActionListener2) {
                        ((ActionListener2) listeners.get(j)).onAction(mapping.name, pressed, this.analogScale);
                    }
                }
            }
        }
    }

    /**
     * When time is false the value is multiplied by analogScale before dispatch, otherwise it is
     * passed unchanged; the scale itself also goes to each listener as the third argument.
     */
    public final void onAnalog2(int triggerId, float elapsed, boolean time) {
        ArrayList<InputMapping> mappingList = this.triggerMap.get(triggerId);
        if (mappingList != null) {
            if (!time) {
                elapsed *= this.analogScale;
            }

            for (int i = mappingList.size() - 1; i >= 0; --i) {
                InputMapping mapping = mappingList.get(i);
                ArrayList<MarkerInterface3> listeners = mapping.listeners;
                for (int j = listeners.size() - 1; j >= 0; --j) {
                    if (listeners.get(j) instanceof AnalogListener) {
                        ((AnalogListener) listeners.get(j)).onAnalog(mapping.name, elapsed, this.analogScale);
                    }
                }
            }
        }
    }

    /**
     * Below threshold this is a plain analog event, with scaled inverted into onAnalog2's flag so
     * scaling is applied exactly when asked. At or above threshold each ActionListener2 also gets
     * a pressed action, unless the trigger is in suppressedTriggers, and each AnalogListener gets
     * the value, scaled if asked.
     */
    public final void onAnalogRange(int triggerId, float value, float threshold, boolean scaled) {
        if (value < threshold) {
            this.onAnalog2(triggerId, value, !scaled);
        } else {
            ArrayList<InputMapping> mappingList = this.triggerMap.get(triggerId);
            if (mappingList != null) {

                boolean suppressed = this.suppressedTriggers.containsKey(triggerId);
                float scaledValue = scaled ? value * this.analogScale : value;

                for (int i = mappingList.size() - 1; i >= 0; --i) {
                    InputMapping mapping = mappingList.get(i);
                    ArrayList<MarkerInterface3> listeners = mapping.listeners;
                    String name = mapping.name;
                    for (int j = listeners.size() - 1; j >= 0; j--) {

                        if (listeners.get(j) instanceof ActionListener2 && !suppressed) {
                            ((ActionListener2) listeners.get(j)).onAction(name, true, this.analogScale);
                        }
                        if (listeners.get(j) instanceof AnalogListener) {
                            ((AnalogListener) listeners.get(j)).onAnalog(name, scaledValue, this.analogScale);
                        }
                    }
                }
            }
        }
    }

    public final void onTimedButton(long time, int triggerId, boolean pressed) {
        if (this.triggerMap.containsKey(triggerId)) {
            float amount;
            if (pressed) {
                this.pressTimes.put(triggerId, time);
            } else {
                Long pressTime = this.pressTimes.remove(triggerId);
                if (pressTime != null) {
                    // Time before lastEventTime is not counted. Example: pressed at 1000,
                    // lastEventTime 1200, released at 1500 gives held 300; with holdTime 600 the
                    // amount is 0.5, and a hold of 900 clamps to 1.
                    long held = time - Math.max(pressTime, this.lastEventTime);
                    // A zero or negative held time, or a release with no recorded press, sends
                    // nothing.
                    if (held > 0L) {
                        if (!this.rampDisabled && this.holdTime != 0L) {
                            amount = MathUtils2.clamp((float) held / this.holdTime, 0f, 1f);
                        } else {
                            amount = 1f;
                        }
                        this.onAnalog2(triggerId, amount, false);
                    }
                }
            }
        }
    }

    /**
     * Events before initialized is set are rejected; accepted ones update cursorPosition and are
     * queued in pendingMouseEvents.
     */
    public final void onMouseEvent(MouseEvent event) {
        if (!this.initialized) {
            throw new UnsupportedOperationException("MouseInput has raised an event at an illegal time.");
        }

        float xx = event.x;
        float yy = event.y;

        this.cursorPosition.set(xx, yy);
        this.pendingMouseEvents.add(event);
    }

    /**
     * enabled is stored before the keyboard check, so when that check throws IllegalStateException
     * the new value is already in place; the keyboard input must be a CombinedNodeSink.
     */
    public final void setEnabled(boolean value) {
        if (this.enabled != value) {
            this.enabled = value;

            if (!((CombinedNodeSink) keyboardInput).initialized) {
                throw new IllegalStateException("Input not initialized.");
            }
        }
    }
}

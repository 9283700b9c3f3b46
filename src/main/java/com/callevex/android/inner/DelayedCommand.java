/*
 * A runnable that, when run, reports a video output event for its payload and timestamp to the
 * player's analytics collector.
 */
package com.callevex.android.inner;

public final class DelayedCommand implements Runnable {
    public final ClassWriter owner;
    public final Object payload;
    public final long timestamp;

    public DelayedCommand(ClassWriter classWriter, Object obj, long j) {
        this.owner = classWriter;
        this.payload = obj;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        PlayerSurfaceListener playerSurfaceListener = (PlayerSurfaceListener) this.owner.target;
        String str = Constants.TAG;
        ActionParams player = playerSurfaceListener.player;
        EventCollector collector = player.analytics;
        EventTimeRecord eventTime = collector.createEventTime();
        collector.sendEvent(eventTime, 26, new SwitchDelegate(eventTime, this.payload, this.timestamp));
        // The payload is compared by identity with the player's current video output. When it is
        // no longer current, analytics are still recorded but no listener is notified.
        if (player.videoOutput == this.payload) {
            player.listeners.send(26, new ActionSwitch(1));
        }
    }
}

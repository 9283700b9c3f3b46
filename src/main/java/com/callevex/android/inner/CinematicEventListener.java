/*
 * Callbacks fired when a cinematic event plays, pauses or stops.
 */
package com.callevex.android.inner;

import com.jme3.cinematic.events.CinematicEvent;

public interface CinematicEventListener {

    void onPlay(CinematicEvent cinematic);

    void onPause(CinematicEvent cinematic);

    void onStop(CinematicEvent cinematic);

}

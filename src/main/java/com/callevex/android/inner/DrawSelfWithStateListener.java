/*
 * Receives draw requests with a map and a state, either at a given time or in real time.
 */
package com.callevex.android.inner;

import java.util.Map;

public interface DrawSelfWithStateListener
{
    void onDrawSelfAtTimeWithState(final Map map, final int time, final DrawState state);
    
    void onDrawSelfRealTimeWithState(final Map map, final RealtimeDrawState state);
}

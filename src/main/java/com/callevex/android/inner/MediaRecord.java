/*
 * Holds mutable state for one media item identified by a fixed key. The state includes URIs, text
 * labels, several long time fields, lists of segments, listeners and events, and a headers map.
 */
package com.callevex.android.inner;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaRecord
{
	public Boolean selected;
	public Uri uri;
	public Uri thumbUri;
	public final String key;
	public String title;
	public String label;
	public String language;
	public boolean enabled;
	public long startTimeUs;
	public long endTimeUs;
	public long durationUs;
	public long offsetUs;
	public long lastUpdateUs;
	public long lastSeenUs;
	public long bufferedUs;
	public long priorityUs;
	public ArrayList segments;
	public ArrayList listeners;
	public ArrayList events;
	public final HashMap headers;

	public MediaRecord(String key)
	{
		super();
		
		this.key = key;
		
		headers = new HashMap();
		// All eight long fields start at the same value, -9223372036854775807, rather than zero;
		// selected stays null and enabled stays false.
		startTimeUs = -9223372036854775807L;
		endTimeUs = -9223372036854775807L;
		durationUs = -9223372036854775807L;
		lastSeenUs = -9223372036854775807L;
		segments = new ArrayList();
		offsetUs = -9223372036854775807L;
		bufferedUs = -9223372036854775807L;
		listeners = new ArrayList();
		events = new ArrayList();
		priorityUs = -9223372036854775807L;
		lastUpdateUs = -9223372036854775807L;
	}
}

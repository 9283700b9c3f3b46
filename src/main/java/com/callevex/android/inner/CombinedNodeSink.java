/*
 * Joins NodeSinkBase with SettingChangeListener and KeyboardInput in one final class that adds no
 * members of its own.
 */
package com.callevex.android.inner;

public final class CombinedNodeSink extends NodeSinkBase implements SettingChangeListener, KeyboardInput {}

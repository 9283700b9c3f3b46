package com.callevex.android.inner;

/**
 * Adds no members to ContainerIterable and serves only as a type.
 */
public interface MessageSink extends ContainerIterable {
}

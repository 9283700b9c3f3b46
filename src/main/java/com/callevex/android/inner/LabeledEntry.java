package com.callevex.android.inner;

/**
 * Abstract base that holds a pair of primary and secondary text labels.
 */
public abstract class LabeledEntry {
    public static final LabeledEntryCompanion Companion = new LabeledEntryCompanion();
    public String primaryText;
    public String secondaryText;
}

/*
 * Declares one shared PropertyKey built from the TestTagsAsResourceId name and testTagsMerge.
 */
package com.callevex.android.inner;

public abstract class TestTagFlags {
    public static final PropertyKey TEST_TAGS_AS_RESOURCE_ID =
            new PropertyKey("TestTagsAsResourceId", false, SemanticsLambdas.testTagsMerge);
}

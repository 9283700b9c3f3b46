/*
 * Chooses the share agent once, when the class loads, and stores it in a static field for all
 * callers.
 */
package com.callevex.android.inner;

public abstract class ShareAgentLoader {
    public static final zn6 Companion = new zn6();
    public static l42 shareAgent;

    // Uses the optional share implementation when present, else a default agent.
    static {
        try {
            Object newInstance = Class.forName("com.brinotia.android.third.facade.share.impl.ShareAgentImpl").newInstance();
            // An instance of the wrong type is handled the same way as a missing class.
            l42 agent = newInstance instanceof l42 ? (l42) newInstance : null;
            if (agent == null) {
                shareAgent = new l42();
            } else {
                shareAgent = agent;
            }
        } catch (Throwable th) {
            shareAgent = new l42();
        }
    }

}

/*
 * Value pair of a pid and an eid: equality compares both fields, and ordering uses the packed
 * hash.
 */
package com.callevex.android.inner;

public final class ProcessEventId implements Comparable {
    public final int eid, pid;

    public ProcessEventId(int pid, int eid) {
        this.pid = pid;
        this.eid = eid;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ProcessEventId)) {
            return false;
        }
        ProcessEventId processEventId = (ProcessEventId) other;
        if (processEventId.pid != this.pid || processEventId.eid != this.eid) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Packs pid above eid. For example, pid 2 and eid 5 give 512 | 5 = 517.
        return (this.pid << 8) | this.eid;
    }

    @Override
    public final String toString() {
        return "pid = " + this.pid + ", eid = " + this.eid;
    }

    @Override
    public final int compareTo(Object obj) {
        ProcessEventId other = (ProcessEventId) obj;
        // Orders by the difference of the hashes. For example, (2,5) against (3,2) gives 517 - 770
        // = -253, so (2,5) sorts first.
        return hashCode() - other.hashCode();
    }
}

/*
 * Collects five monitor URL parts through chained setters and turns them into an HttpURL. The
 * setters can be called in any order, and a later call replaces an earlier value. Building hands
 * all the parts to MonitorUrlUtil, which makes the raw string, then parses that string.
 */
package com.quatato.android.domain.features.preview;

import com.quatato.android.domain.http.HttpURL;

public final class MonitorUrlBuilder {
    private String host;
    private String snapshot;
    private SnapshotType snapshotType;
    private String tid;
    private String workspaceId;

    public MonitorUrlBuilder host(String host) {
        this.host = host;
        return this;
    }

    public MonitorUrlBuilder snapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public MonitorUrlBuilder snapshotType(SnapshotType snapshotType) {
        this.snapshotType = snapshotType;
        return this;
    }

    public MonitorUrlBuilder tid(String tid) {
        this.tid = tid;
        return this;
    }

    public MonitorUrlBuilder workspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
        return this;
    }

    /**
     * The checks run in a fixed order: host, workspaceId, tid, snapshot, snapshotType. Only the
     * first missing part is reported, because passing null to a setter leaves that part unset.
     */
    public HttpURL build() {
        if (host == null) {
            throw new IllegalStateException("host == null");
        }
        if (workspaceId == null) {
            throw new IllegalStateException("workspaceId == null");
        }
        if (tid == null) {
            throw new IllegalStateException("tid == null");
        }
        if (snapshot == null) {
            throw new IllegalStateException("snapshot == null");
        }
        if (snapshotType == null) {
            throw new IllegalStateException("snapshotType == null");
        }
        String raw = MonitorUrlUtil
                .getUrl(
                        host,
                        workspaceId,
                        tid,
                        snapshot,
                        snapshotType);
        // Parsing happens in HttpURL, so the result wraps okhttp's parsed form of the raw string.
        return HttpURL.parse(raw);
    }
}

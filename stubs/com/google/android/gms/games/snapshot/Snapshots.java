// Stand-in for Play Games' Snapshots API (not served): keeps each named saved game in memory for the life of the process.
package com.google.android.gms.games.snapshot;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots {
    private final Map<String, Snapshot> saved = new HashMap<>();

    public static final class OpenSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        /** Saves made in one process never conflict. */
        public Snapshot getConflictingSnapshot() {
            return null;
        }

        public String getConflictId() {
            return null;
        }
    }

    public static final class CommitSnapshotResult {
        private final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /** There is no saved-games picker, so no result bundle carries a snapshot. */
    public Snapshot getSnapshotFromBundle(Bundle extras) {
        return null;
    }

    /**
     * Opens a copy of the saved game, or a new empty one (the app always asks to create it).
     * Writes to the copy are kept only once it is committed.
     */
    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean create) {
        // The create flag is ignored, so a name never saved always opens as a new empty snapshot;
        // the real open fails in that case when create is false.
        Snapshot stored = saved.get(name);
        Snapshot copy = stored == null
                ? new Snapshot(new SnapshotMetadata(name, null), new SnapshotContents(new byte[0]))
                : new Snapshot(stored.getMetadata(), new SnapshotContents(stored.getSnapshotContents().data));
        return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_OK, "Opened " + name), copy));
    }

    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_OK, "Resolved"), snapshot));
    }

    /** Closes an opened snapshot without saving; the stand-in keeps nothing open. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    /** Stores the snapshot's bytes with the change's description under its name. */
    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange change) {
        String name = snapshot.getMetadata().getUniqueName();
        // A change built without a description stores null here, where the real commit keeps the
        // saved game's old description.
        saved.put(name, new Snapshot(new SnapshotMetadata(name, change.description),
                new SnapshotContents(snapshot.getSnapshotContents().data)));
        return new PendingResult<>(new CommitSnapshotResult(new Status(GamesStatusCodes.STATUS_OK, "Saved " + name)));
    }
}

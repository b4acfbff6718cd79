// Stand-in for Play Games' SnapshotMetadata (not served): a saved game's name and description.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
    private final String uniqueName;
    final String description;

    SnapshotMetadata(String uniqueName, String description) {
        this.uniqueName = uniqueName;
        this.description = description;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /** Saved games keep no cover image, so there is no URL. */
    public String getCoverImageUrl() {
        return null;
    }
}

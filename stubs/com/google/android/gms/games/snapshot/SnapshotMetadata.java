// Stand-in for Play Games' SnapshotMetadata (not served): a saved game's name, description and cover image.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadata {
    private final String uniqueName;
    final String description;
    private final Bitmap coverImage;

    SnapshotMetadata(String uniqueName, String description, Bitmap coverImage) {
        this.uniqueName = uniqueName;
        this.description = description;
        this.coverImage = coverImage;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /** The cover image stays in memory; it has no URL. */
    public String getCoverImageUrl() {
        return null;
    }

    public Bitmap getCoverImage() {
        return coverImage;
    }
}

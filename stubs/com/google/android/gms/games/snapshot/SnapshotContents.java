// Stand-in for Play Games' SnapshotContents (not served): a saved game's bytes, held in memory.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public final class SnapshotContents {
    byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data.clone();
    }

    public byte[] readFully() throws IOException {
        return data.clone();
    }

    public void writeBytes(byte[] content) {
        data = content.clone();
    }
}

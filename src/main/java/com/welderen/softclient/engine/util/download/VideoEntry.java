/*
 * Holds one MediaStore row's display name and path, plus the checker that created it.
 */
package com.welderen.softclient.engine.util.download;

final class VideoEntry {
    String displayName;
    String path;
    private LocalVideoChecker owner = null;

    VideoEntry(LocalVideoChecker checker) {
        this.owner = checker;
    }
}

package com.tordaren.sport.rujun.app.event;

/**
 * Progress of sending the watch face id to the watch. type: 3 progress, 1 success, 2 failure;
 * fileError marks a failure because the face file could not be read.
 */
public class EventSyncProgress {

    private final String id;
    private final int progress;
    private final int type;
    private boolean fileError;

    public EventSyncProgress(String id, int progress, int type) {
        this.id = id;
        this.progress = progress;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public boolean isFileError() {
        return fileError;
    }

    public void setFileError(boolean fileError) {
        this.fileError = fileError;
    }
}

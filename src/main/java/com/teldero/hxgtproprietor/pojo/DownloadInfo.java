/*
 * Tracks one thread's slice of a download: the url, the start and end byte positions, the bytes
 * completed so far, and end and error flags. Every field but url is set through setters after
 * construction, so a new instance starts with zero positions, zero completed size and both flags
 * false.
 */
package com.teldero.hxgtproprietor.pojo;

/**
 * One thread's byte range of a download. threadEnd and threadError are runtime flags only.
 */
public class DownloadInfo {
    private int threadId;
    private long startPos;
    private long endPos;
    private long compeleteSize;
    private String url;
    private boolean threadEnd;
    private boolean threadError;

    /**
     * url has no setter, so it stays the value given here for the object's whole life.
     */
    public DownloadInfo(String url) {
        this.url = url;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    public long getCompeleteSize() {
        return compeleteSize;
    }

    public void setCompeleteSize(long compeleteSize) {
        this.compeleteSize = compeleteSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isThreadEnd() {
        return threadEnd;
    }

    public void setThreadEnd(boolean threadEnd) {
        this.threadEnd = threadEnd;
    }

    public boolean isThreadError() {
        return threadError;
    }

    public void setThreadError(boolean threadError) {
        this.threadError = threadError;
    }
}

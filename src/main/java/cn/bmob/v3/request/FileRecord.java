/*
 * Immutable record of a file's URL, local path, MD5, ETag, timestamp, up flag and size, set once
 * in the constructor and exposed only through getters.
 */
package cn.bmob.v3.request;

/** 记录文件及其信息
 */
public final class FileRecord {
    private String url;
    private String file;
    private String md5;
    private String etag;
    private long timestamp;
    private boolean up;
    /**
     * Stored as an int, so the size cannot go beyond Integer.MAX_VALUE.
     */
    private int size;

    public FileRecord(String url, String file, String md5, String etag, String extra, long timestamp,
                     boolean up, int size) {
        super();
        this.url = url;
        this.file = file;
        this.md5 = md5;
        this.etag = etag;
        this.timestamp = timestamp;
        this.up = up;
        this.size = size;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getFile() {
        return this.file;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isUp() {
        return this.up;
    }

}

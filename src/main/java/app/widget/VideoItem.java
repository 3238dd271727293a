package app.widget;

import core.Checks;

/**
 * Two items are equal only when both title and id match; null fields compare equal to null.
 */
public final class VideoItem {

    public String title;

    public String id;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoItem)) {
            return false;
        }
        VideoItem videoItem = (VideoItem) obj;
        if (!Checks.areEqual(this.title, videoItem.title)) {
            return false;
        }
        return Checks.areEqual(this.id, videoItem.id);
    }

    @Override
    public final int hashCode() {
        // A null id or title hashes as 0, as equals lets both be null. The hash is the id hash plus
        // 31 times the title hash.
        return (this.id == null ? 0 : this.id.hashCode()) + ((this.title == null ? 0 : this.title.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "VideoItem(title=" + this.title + ", id=" + this.id + ")";
    }
}

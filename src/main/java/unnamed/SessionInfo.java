/*
 * Holds the title, subtitle, flags, tokens and labels of a session and writes them to a Parcel as
 * numbered fields; CREATOR is the Parcelable.Creator used to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SessionInfo extends BaseParcelable {

    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator(12);
    public final String title;
    public final String subtitle;
    public final boolean isActive;
    public final boolean isVisible;
    public final List tokens;
    public final boolean isLocked;
    public final boolean isPinned;
    public final List labels;

    public SessionInfo(String title, String subtitle, boolean isActive, boolean isVisible,
                       List tokens, boolean isLocked, boolean isPinned,
                       List labels) {
        this.title = title;
        this.subtitle = subtitle;
        this.isActive = isActive;
        this.isVisible = isVisible;
        this.tokens = tokens;
        this.isLocked = isLocked;
        this.isPinned = isPinned;
        // A null label list becomes an empty list, so labels is never null when written; tokens is
        // stored as given and may be null.
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must reach finishHeader after the last field; field ids 2 to
        // 9 are written in ascending order between the two calls.
        int position = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.title);
        ParcelWriter.writeString(dest, 3, this.subtitle);
        // Each boolean is a field header with its id and 4, matching the four-byte int written
        // next, which is 1 for true and 0 for false.
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.isActive ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 5, 4);
        dest.writeInt(this.isVisible ? 1 : 0);
        ParcelWriter.writeList(dest, 6, this.tokens);
        ParcelWriter.writeFieldHeader(dest, 7, 4);
        dest.writeInt(this.isLocked ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 8, 4);
        dest.writeInt(this.isPinned ? 1 : 0);
        ParcelWriter.writeList(dest, 9, this.labels);
        ParcelWriter.finishHeader(dest, position);
    }
}

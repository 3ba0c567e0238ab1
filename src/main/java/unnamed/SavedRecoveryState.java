package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedRecoveryState extends ParcelableStateBase {
    /**
     * Its creator reads and writes with the parcel layout below.
     */
    public static final Parcelable.Creator<SavedRecoveryState> CREATOR = new SavedStateCreator(2);

    public boolean enabled;

    /**
     * Creates a {@link SavedRecoveryState} instance from a {@link Parcel}.
     *
     * @param in the parcel to read from
     * @param loader the class loader passed on to the parent state
     */
    public SavedRecoveryState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Must read in the same order writeToParcel writes: the parent state first, then this flag
        // as an int where only 1 means true.
        this.enabled = in.readInt() == 1;
    }

    public SavedRecoveryState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores the flag as 1 or 0 after the parent state, matching the parcel constructor.
        dest.writeInt(this.enabled ? 1 : 0);
    }
}

package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * Reads SDK extension versions once on class load, only on API 30 and later, where extensions
 * exist.
 */
public abstract class BuildVersions {
	static {
		SdkExtensionReader reader = SdkExtensionReader.INSTANCE;
		int i = Build.VERSION.SDK_INT;
		if (i >= 30) {
			reader.read(30);
		}
		if (i >= 30) {
			reader.read(31);
		}
		if (i >= 30) {
			reader.read(33);
		}
		if (i >= 30) {
			reader.read(1_000_000);
		}
	}

    /**
     * Whether the device runs Android S or later, or an R pre-release build whose codename is S or later.
     */
    public static final boolean isAndroidSOrLater() {
        // Also accepts R preview builds whose codename sorts after "REL" and at or beyond "S", so
        // S pre-releases count as S.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && "REL".compareTo(Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)) < 0
                && "S"
                        .compareTo(Build.VERSION.CODENAME.toUpperCase(Locale.ROOT))
                    <= 0);
    }
}

/*
 * Hands the ad off to another activity rather than showing content itself. On a fresh create,
 * onCreate notifies the overlay's listeners and starts the launch through ActivityLauncher; if the
 * launch fails, it finishes at once. The hasResumed flag is set on the first resume or the first
 * back press and is kept in the saved-instance bundle. Because of this, a recreated activity whose
 * hand-off already happened finishes straight away, and a later resume finishes it too.
 * closeOverlay reports the close to the listener at most once and may be reached from onResume,
 * onPause and onStop while the activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class BasicAdOverlay extends AdOverlayDelegate {
    /**
     * Set by the first onResume or the first back press; written to the saved state and read back
     * in onCreate under the same key.
     */
    public boolean hasResumed;
    /**
     * Guards closeOverlay so the listener's close notification fires at most once.
     */
    public boolean finishRequested;
    /**
     * Set by onLeaveHint; while true, onCreate does not request the no-title window feature.
     */
    public boolean leftApplication;
    public final AdOverlayInfoParcel overlayInfo;
    public final Activity activity;

    @Override
    public final void onResume() {
        // The first resume follows the hand-off in onCreate; a later one means the user came back
        // from the launched activity, so this empty overlay finishes.
        if (this.hasResumed) {
            this.activity.finish();
            return;
        }
        this.hasResumed = true;
        // If onCreate already called finish, for example after a failed launch, the close is
        // reported on this first resume.
        if (this.activity.isFinishing()) {
            closeOverlay();
        }
    }

    @Override
    public final void onActivityWrapper(ObjectWrapper wrapper) {
    }

    @Override
    public final void onPause() {
        OverlayListener overlayListener = this.overlayInfo.h;
        if (overlayListener != null) {
            overlayListener.notifyPause();
        }
        // Reporting the close on pause as well as on stop lets the listener hear of it on
        // whichever finishing callback arrives first; closeOverlay drops the repeats.
        if (this.activity.isFinishing()) {
            closeOverlay();
        }
    }

    @Override
    public final boolean shouldInterceptBackPress() {
        return false;
    }

    /**
     * Depends on overlayInfo being non-null in every other callback, so a null parcel is handled
     * here by finishing before any listener is used.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this is done first in
        // onCreate.
        boolean noTitle = (Boolean) ConfigStore.instance.values.get(ConfigFlags.requestNoTitleWindow);
        if (noTitle && !this.leftApplication) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        boolean alreadyResumed = false;
        // A restored bundle with hasResumed true means the hand-off already ran, so control falls
        // through to the final finish at the end of the method.
        if (savedInstanceState != null && savedInstanceState.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false)) {
            alreadyResumed = true;
        }

        if (this.overlayInfo == null) {
            activity.finish();
            return;
        }
        if (!alreadyResumed) {
            // Listeners fire only on a first creation; a recreated activity whose bundle lacks
            // hasResumed relaunches without notifying them again.
            if (savedInstanceState == null) {
                OverlayCreationListener creationListener = this.overlayInfo.g;
                if (creationListener != null) {
                    creationListener.onOverlayCreated();
                }
                OverlayLaunchListener launchListener = this.overlayInfo.z;
                if (launchListener != null) {
                    launchListener.onOverlayLaunched();
                }
                Intent intent = activity.getIntent();
                // The extra defaults to true, so an intent without it still triggers notifyOpened.
                if (intent != null && intent.getBooleanExtra("shouldCallOnOverlayOpened", true)) {
                    OverlayListener overlayListener = this.overlayInfo.h;
                    if (overlayListener != null) {
                        overlayListener.notifyOpened();
                    }
                }
            }
            ActivityLauncher launcher = AdServices.instance.activityLauncher;
            LaunchIntentInfo launchInfo = this.overlayInfo.f;
            // On a successful launch the overlay stays open until the user returns, and onResume
            // then finishes it; a failed launch finishes it now.
            if (ActivityLauncher.launch(activity, launchInfo, this.overlayInfo.n, launchInfo.launchListener)) {
                return;
            }
            activity.finish();
            return;
        }
        activity.finish();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void onBackPressed() {
        // Once the overlay has resumed, a back press finishes the activity; before that it only
        // notifies the listener.
        if (this.hasResumed) {
            this.activity.finish();
            return;
        }
        // Setting the flag here also makes the next onResume or back press finish the activity.
        this.hasResumed = true;
        OverlayListener overlayListener = this.overlayInfo.h;
        if (overlayListener != null) {
            overlayListener.notifyBackPressed();
        }
    }

    @Override
    public final void onLeaveHint() {
        this.leftApplication = true;
    }

    @Override
    public final void onStop() {
        if (this.activity.isFinishing()) {
            closeOverlay();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.hasResumed);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onDestroy() {
        OverlayListener overlayListener = this.overlayInfo.h;
        if (overlayListener != null) {
            overlayListener.notifyDestroy();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public BasicAdOverlay(Activity activity, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.hasResumed = false;
        this.finishRequested = false;
        this.leftApplication = false;
        this.overlayInfo = adOverlayInfoParcel;
        this.activity = activity;
    }

    /**
     * Synchronized together with finishRequested, so several finishing callbacks racing here
     * produce a single notifyClosed.
     */
    public final synchronized void closeOverlay() {
        if (!this.finishRequested) {
            OverlayListener overlayListener = this.overlayInfo.h;
            if (overlayListener != null) {
                overlayListener.notifyClosed(4);
            }
            this.finishRequested = true;
        }
    }
}

/*
 * Broadcast receiver whose type, fixed at construction, decides its job. Type 0 records the HDMI
 * audio plug state carried by the intent. Any other type marks the ad debug logging enablement as
 * unknown, then refreshes the debug settings from the context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int type;

    public SystemEventReceiver(int type) {
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                // Intent actions are interned, so a reference comparison matches the literal.
                if (intent.getAction() == "android.media.action.HDMI_AUDIO_PLUG") {
                    // A missing extra reads as -1; plug state 0 is stored as 1 and 1 as 2, and any
                    // other value leaves the stored state unchanged.
                    int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (plugState == 0) {
                        HdmiAudioState.plugState = 1;
                        return;
                    } else if (plugState == 1) {
                        HdmiAudioState.plugState = 2;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Both flags are reset together under the logging lock before the refresh.
                synchronized (NetworkLogging.lock) {
                    NetworkLogging.enabled = false;
                    NetworkLogging.enablementKnown = false;
                    AdLogger.warn("Ad debug logging enablement is out of date.");
                }
                AdDebugSettings.refresh(context);
                return;
        }
    }
}

/*
 * Reacts to a SharedPreferences change in one of four ways picked by kind: refresh a value held by
 * a p00, call Lo0 when a watched key changes, pass -1 and the current time to an rQ owner's
 * scheduler, or copy watched keys into a JSON object.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener class serves four uses, picked by kind; the fields hold different types per kind,
 * so target and payload must match the kind passed in.
 */
public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * 0, 1 and 2 select the numbered branches; 3, set by the no-argument constructor, and any
     * other value go to default.
     */
    public final int kind;
    public final Object payload;
    public Object target;

    public PrefChangeListener(final Object target, final String payload, final int kind)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Leaves target null and payload an empty JSONObject; target must be given a List of keys
     * before a change arrives, or the default branch fails on any non-null key.
     */
    public PrefChangeListener() {
        this.kind = 3;
        this.payload = new JSONObject();
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        switch (this.kind) {
            default: {
                // Mirrors the watched keys into the JSON snapshot
                if (key != null && ((List) this.target).contains(key)) {
                    try {
                        // Reading getAll lets a value of any stored type go into the JSON; a null
                        // means the key was removed, so it is dropped from the snapshot too.
                        final Object value = sharedPreferences.getAll().get(key);
                        if (value == null) {
                            ((JSONObject) this.payload).remove(key);
                        }
                        else {
                            ((JSONObject) this.payload).put(key, value);
                        }
                    }
                    catch (final JSONException ex) {
                        Lo0.B.g.g("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", ex);
                    }
                    break;
                }
                break;
            }
            case 2: {
                final p00 holder = (p00) this.target;
                // Recomputes from the holder's b and the payload string and replaces the value
                // held in j.
                holder.j.set(xh.T(holder.b, (String) this.payload));
                break;
            }
            case 1: {
                // Holds the owner's lock while walking its list; an entry matches when its map
                // lists the changed key under the payload string, and each match makes its own
                // call.
                synchronized ((SQ) this.target) {
                    for (final bQ entry : (ArrayList<bQ>) ((SQ) this.target).b) {
                        final String fileName = (String) this.payload;
                        final Map watched = entry.a;
                        if (watched.containsKey(fileName) && ((Set) watched.get(fileName)).contains(key)) {
                            Lo0.B.g.d().d(false);
                        }
                    }
                }
                break;
            }
            case 0: {
                synchronized ((rQ) this.target) {
                    for (final mQ entry : (ArrayList<mQ>) ((rQ) this.target).b) {
                        final String fileName = (String) this.payload;
                        final rQ owner = entry.a;
                        final Map watched = entry.b;
                        // These getClass calls only throw NullPointerException when the reference
                        // is null.
                        owner.getClass();
                        if (watched.containsKey(fileName) && ((Set) watched.get(fileName)).contains(key)) {
                            final zF scheduler = owner.d;
                            ((h9) scheduler.g).getClass();
                            final long currentTimeMillis = System.currentTimeMillis();
                            ((hQ) scheduler.h).a(-1, currentTimeMillis);
                        }
                    }
                }
                break;
            }
        }
    }
}

package app.flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import measurement.CallArgs;
import measurement.LogMethod;
import measurement.LogSource;
import measurement.Payload;
import measurement.Tagged;

import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.measurement.internal.b_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.AdMessage;
import app.ads.Countable;

import collection.CompactMap;

import phenotype.Absent;
import phenotype.ContentFlagLoader;
import phenotype.Describable;
import phenotype.FileOverrides;
import phenotype.Maybe;
import phenotype.PhenotypeFlag;
import phenotype.Present;
import phenotype.Resettable;
import phenotype.StorageCompat;

import transition.Named;

// Logs messages through a chosen level, manages view overlays, reads boolean flags from
// preferences, and resolves stored data according to its kind.
public class FlagSource implements Named, Countable, Resettable, Describable, Tagged {
    public final int kind;
    public Object data;

    public FlagSource(Context context, int kind) {
        this.kind = kind;
        // For every kind except 8, data ends up holding SharedPreferences or null. A failed or
        // null remote context leaves data null, so readFlag returns false.
        if  (this.kind != 8) {
            try {
                context = gms.RemoteContexts.getRemoteContext(context);
                this.data =
                        (context == null)
                                ? null
                                : context.getSharedPreferences("google_ads_flags", 0);
            } catch (Throwable t) {
                Log.w("GmscoreFlag", "Error while getting SharedPreferences ", t);
                this.data = null;
            }
        } else {
            // Kind 8 keeps the Context itself, which the default branch of get() casts back.
            this.data = context;
        }
    }

    public FlagSource(ViewGroup viewGroup) {
        this.kind = 2;
        this.data = viewGroup.getOverlay();
    }

    public FlagSource(LogSource dest) {
        this.kind = 9;
        this.data = dest;
    }

    public FlagSource(Payload payload) {
        this.kind = 10;
        this.data = payload;
    }

    public FlagSource(CallArgs callArgs) {
        this.kind = 11;
        this.data = callArgs;
    }

    public FlagSource(z1_2 client) {
        this.kind = 5;
        this.data = client;
    }

    public FlagSource(v4.Metadata metadata) {
        this.kind = 0;
        // This throws ClassCastException if the metadata value is not a String.
        this.data = (String) metadata.value;
    }

    public FlagSource(ContentFlagLoader flagsProvider) {
        this.kind = 7;
        this.data = flagsProvider;
    }

    /**
     * This is only valid on an instance built from a ViewGroup (kind 2).
     */
    @Override
    public void add(View view) {
        ((ViewGroupOverlay) this.data).add(view);
    }

    @Override
    public void remove(View view) {
        ((ViewGroupOverlay) this.data).remove(view);
    }

    /**
     * This returns false when data is null, when the key is absent, or when reading throws.
     */
    public boolean readFlag(String str) {
        try {
            return (this.data == null)
                    ? false
                    : ((SharedPreferences) this.data).getBoolean(str, false);
        } catch (Throwable t) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", t);
            return false;
        }
    }

    /**
     * This is only valid for kind 5, where data holds the client.
     */
    @Override
    public void handle(AdMessage addMsg) {
        ((z1_2) this.data).c(addMsg);
    }

    public void log(int level, String msg, List<String> values, boolean hasHostKeyboard, boolean isInStableLayout) {
        LogMethod method;
        // Levels are 1-based. Level 3, and any level outside 1 to 5, falls to the default method
        // l.
        switch (level - 1) {
            case 0:
                method = ((LogSource) this.data).service.getLog().m;
                break;
            case 1:
                {
                    b_2 log = ((LogSource) this.data).service.getLog();
                    // hasHostKeyboard takes precedence over isInStableLayout.
                    if (hasHostKeyboard) {
                        method = log.g;
                    } else if (isInStableLayout) {
                        method = log.f;
                    } else {
                        method = log.h;
                    }
                    break;
                }
            case 3:
                method = ((LogSource) this.data).service.getLog().n;
                break;
            case 4:
                {
                    b_2 log = ((LogSource) this.data).service.getLog();
                    if (hasHostKeyboard) {
                        method = log.j;
                    } else if (isInStableLayout) {
                        method = log.i;
                    } else {
                        method = log.k;
                    }
                    break;
                }
            default:
                method = ((LogSource) this.data).service.getLog().l;
                break;
        }
        // With zero values or more than three, only the message is logged and any values are
        // dropped.
        switch (values.size()) {
            case 1:
                method.logWithArg(msg, values.get(0));
                break;
            case 2:
                method.logWithTwoArgs(msg, values.get(0), values.get(1));
                break;
            case 3:
                method.logWithThreeArgs(msg, values.get(0), values.get(1), values.get(2));
                break;
            default:
                method.logMessage(msg);
                break;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 6:
                return this.data;
            case 7:
                {
                    ContentFlagLoader loader = (ContentFlagLoader) this.data;
                    Cursor cursor = loader.resolver.query(loader.uri, ContentFlagLoader.PROJECTION, null, null, null);
                    // A null cursor, like an empty one, yields an empty map. The cursor is always
                    // closed once it is obtained.
                    if (cursor == null) {
                        return Collections.emptyMap();
                    }
                    try {
                        int count = cursor.getCount();
                        if (count == 0) {
                            return Collections.emptyMap();
                        }
                        // Small result sets use the compact map, larger ones a plain hash map
                        Map<String, String> flags;
                        // For example, 200 rows go into a CompactMap and 300 rows into a HashMap.
                        if (count <= 256) {
                            flags = new CompactMap<>(count);
                        } else {
                            // A load factor of 1.0 lets all count entries fit at this capacity
                            // without a rehash.
                            flags = new HashMap<>(count, 1.0F);
                        }
                        while (cursor.moveToNext()) {
                            flags.put(cursor.getString(0), cursor.getString(1));
                        }
                        return flags;
                    } finally {
                        cursor.close();
                    }
                }
            // Every kind except 6 and 7 lands here, and data must be a Context.
            default:
                {
                    Context context = (Context) this.data;
                    Object lock = PhenotypeFlag.lock;
                    String type = Build.TYPE;
                    String tags = Build.TAGS;
                    Maybe result;
                    // Override files are only honoured on debug builds signed with dev or test keys
                    if (!type.equals("eng") && !type.equals("userdebug")
                            || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                        result = Absent.INSTANCE;
                    } else {
                        // Device-protected storage is usable before the user unlocks the device,
                        // so the overrides are read from there when the platform supports it.
                        if (StorageCompat.supportsDeviceProtectedStorage() && !context.isDeviceProtectedStorage()) {
                            context = context.createDeviceProtectedStorageContext();
                        }
                        // This saves the caller's original policy. The policy returned by
                        // allowThreadDiskWrites is dropped, so the finally block restores the
                        // state from before both relaxations.
                        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                        try {
                            StrictMode.allowThreadDiskWrites();
                            File file = null;
                            try {
                                file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                            } catch (RuntimeException e) {
                                // Without a data directory, file stays null and the result is
                                // Absent.
                                Log.e("HermeticFileOverrides", "no data dir", e);
                            }
                            Maybe overridesFile;
                            if (file != null && file.exists()) {
                                overridesFile = new Present<>(file);
                            } else {
                                overridesFile = Absent.INSTANCE;
                            }
                            if (overridesFile.isPresent()) {
                                File overrides = (File) overridesFile.get();
                                FileOverrides parsed;
                                try {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(overrides)));
                                    try {
                                        HashMap<String, Map<String, String>> flags = new HashMap<>();
                                        HashMap<String, String> decodedValues = new HashMap<>();
                                        String line;
                                        // Each line: <package> <encoded flag name> <encoded value>
                                        while ((line = reader.readLine()) != null) {
                                            // A limit of 3 keeps any spaces after the second
                                            // separator inside the value, so "pkg a b c" gives the
                                            // value "b c". Lines with fewer than three parts are
                                            // logged and skipped.
                                            String[] parts = line.split(" ", 3);
                                            if (parts.length != 3) {
                                                Log.e("HermeticFileOverrides", "Invalid: " + line);
                                                continue;
                                            }
                                            String packageName = new String(parts[0]);
                                            String flagName = Uri.decode(new String(parts[1]));
                                            String value = decodedValues.get(parts[2]);
                                            if (value == null) {
                                                String rawValue = new String(parts[2]);
                                                value = Uri.decode(rawValue);
                                                // Cache short values, or values that needed no decoding
                                                if (value.length() < 1024 || value == rawValue) {
                                                    decodedValues.put(rawValue, value);
                                                }
                                            }
                                            if (!flags.containsKey(packageName)) {
                                                flags.put(packageName, new HashMap<>());
                                            }
                                            // When a package and flag name repeat, the later line
                                            // overwrites the earlier value.
                                            flags.get(packageName).put(flagName, value);
                                        }
                                        Log.i("HermeticFileOverrides", "Parsed " + overrides);
                                        parsed = new FileOverrides(flags);
                                    } catch (Throwable e) {
                                        // The reader is closed on failure too, and the original
                                        // error is rethrown with close errors suppressed.
                                        try {
                                            reader.close();
                                        } catch (Throwable ignored) {
                                        }
                                        throw e;
                                    }
                                    reader.close();
                                } catch (IOException e) {
                                    // An unreadable override file surfaces as an unchecked
                                    // exception from get() rather than as Absent.
                                    throw new RuntimeException(e);
                                }
                                result = new Present<>(parsed);
                            } else {
                                result = Absent.INSTANCE;
                            }
                        } finally {
                            StrictMode.setThreadPolicy(policy);
                        }
                    }
                    return result;
                }
        }
    }
}

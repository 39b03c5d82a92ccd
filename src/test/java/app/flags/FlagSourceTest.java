/*
 * Tests FlagSource, whose constructor overloads and int kind each set up a different job. The jobs
 * are: a payload picked by kind, boolean flags from the Google Play services package's
 * preferences, a view overlay, an ad message relay, a logger that picks one of nine log methods, a
 * content-provider flag reader, an overrides-file parser and plain holders. Each test builds a
 * fresh FlagSource for one job and checks only what that job uses, mostly data or get().
 * Robolectric supplies the application, the package manager, the log, the build properties and the
 * content provider.
 */
package app.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import androidx.collection.ArrayMap;
import app.ads.AdMessage;
import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.b_2;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import measurement.CallArgs;
import measurement.LogMethod;
import measurement.LogSource;
import measurement.Payload;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import phenotype.Absent;
import phenotype.ContentFlagLoader;
import phenotype.FileOverrides;
import phenotype.Maybe;
import storage.KeyedStore;

@RunWith(RobolectricTestRunner.class)
public class FlagSourceTest {

  private final Application app = RuntimeEnvironment.getApplication();

  // Job 14.
  @Test
  public void kindPicksThePayload() {
    // Kind 3 holds the quiz levels that Levels and Game read as String[][], with 37 levels of 10
    // entries each. Kinds 6, 12 and 13 give null, a KeyedStore and exactly a HashMap.
    String[][] levels = (String[][]) new FlagSource(3).data;
    assertEquals(37, levels.length);
    for (String[] level : levels) {
      assertEquals(10, level.length);
    }
    assertNull(new FlagSource(6).data);
    assertTrue(new FlagSource(12).data instanceof KeyedStore);
    assertEquals(HashMap.class, new FlagSource(13).data.getClass());
  }

  // Job 15: the flags of the Google Play services package's own preferences.
  @Test
  public void readFlagReadsTheRemotePreferences() throws Exception {
    // Before the package is installed, readFlag answers false.
    assertFalse(new FlagSource(app, 0).readFlag("on"));
    PackageInfo info = new PackageInfo();
    info.packageName = "com.google.android.gms";
    info.applicationInfo = new android.content.pm.ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    info.applicationInfo.dataDir = app.getDir("gms", 0).getPath();
    shadowOf(app.getPackageManager()).installPackage(info);
    app.createPackageContext(info.packageName, 0)
        .getSharedPreferences("google_ads_flags", 0)
        .edit()
        .putBoolean("on", true)
        .putBoolean("off", false)
        .putString("text", "yes")
        .commit();
    // The app's own preferences of that name are not read.
    app.getSharedPreferences("google_ads_flags", 0).edit().putBoolean("own", true).commit();

    // A FlagSource built after installing reads true for "on". A missing key, a key found only in
    // the app's own preferences and a string value all read as false.
    FlagSource flags = new FlagSource(app, 0);
    assertTrue(flags.readFlag("on"));
    assertFalse(flags.readFlag("off"));
    assertFalse(flags.readFlag("absent"));
    assertFalse(flags.readFlag("own"));
    assertFalse(flags.readFlag("text"));
  }

  // Job 16.
  @Test
  public void addAndRemoveUseTheOverlay() {
    FrameLayout group = new FrameLayout(app);
    View view = new View(app);
    // The view gets a parent, yet the group's child count stays 0, so the view is not added as a
    // child; remove clears the parent again.
    FlagSource overlay = new FlagSource(group);
    overlay.add(view);
    assertNotNull(view.getParent());
    assertEquals(0, group.getChildCount());
    overlay.remove(view);
    assertNull(view.getParent());
  }

  // Job 17.
  @Test
  public void handlePassesTheMessageToTheClient() {
    AdMessage[] received = new AdMessage[1];
    AdMessage message = new AdMessage();
    // handle hands the very same message object to the z1_2 client's c method.
    new FlagSource(
            new z1_2() {
              @Override
              public void c(AdMessage m) {
                received[0] = m;
              }
            })
        .handle(message);
    assertSame(message, received[0]);
  }

  // Job 18: which of the nine methods each level and pair of flags picks, and the values kept.
  @Test
  public void logPicksTheMethodAndKeepsUpToThreeValues() throws Exception {
    // Each of the nine log fields f to n gets a LogMethod tagged with its own field name, so the
    // tag of the last log line shows which field log picked.
    MeasurementService service = new MeasurementService();
    for (String name : new String[] {"f", "g", "h", "i", "j", "k", "l", "m", "n"}) {
      b_2.class.getField(name).set(service.getLog(), new LogMethod(Log.INFO, name));
    }
    FlagSource source = new FlagSource(new LogSource(service));
    // level, hasHostKeyboard, isInStableLayout, method
    Object[][] cases = {
      {1, true, true, "m"}, {2, true, true, "g"}, {2, false, true, "f"}, {2, false, false, "h"},
      {3, true, true, "l"}, {4, true, true, "n"}, {5, true, false, "j"}, {5, false, true, "i"},
      {5, false, false, "k"}, {6, false, false, "l"}
    };
    // For example, level 2 picks g when hasHostKeyboard is true, f when only isInStableLayout is
    // true, and h when both are false. Level 6 gives l, as level 3 does.
    for (Object[] c : cases) {
      source.log((int) c[0], "x", Collections.emptyList(), (boolean) c[1], (boolean) c[2]);
      assertEquals(Arrays.toString(c), c[3], last().tag);
    }
    List<String> values = Arrays.asList("a", "b", "c", "d");
    String[] expected = {"x", "x: a", "x: a, b", "x: a, b, c", "x"};
    // Up to three values follow the message after ": ", joined by ", ". For example, n = 2 gives
    // "x: a, b", while zero values or four values leave the bare "x".
    for (int n = 0; n <= 4; n++) {
      source.log(1, "x", values.subList(0, n), false, false);
      assertEquals(expected[n], last().msg);
    }
  }

  private static ShadowLog.LogItem last() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
    return logs.get(logs.size() - 1);
  }

  /** Answers every query with {@link #cursor}. */
  public static class RowsProvider extends ContentProvider {
    /**
     * The field is static so the test can set the cursor before Robolectric creates the provider.
     * query also checks that the loader asks for exactly the key and value columns.
     */
    static Cursor cursor;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
      assertEquals(Arrays.asList("key", "value"), Arrays.asList(projection));
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String s, String[] args) {
      return 0;
    }
  }

  private Object rows(int count) {
    // A negative count makes the provider answer with a null cursor; otherwise the rows run from
    // k0/v0 to k(count-1)/v(count-1).
    MatrixCursor cursor = count < 0 ? null : new MatrixCursor(ContentFlagLoader.PROJECTION);
    for (int i = 0; i < count; i++) {
      cursor.addRow(new Object[] {"k" + i, "v" + i});
    }
    RowsProvider.cursor = cursor;
    Robolectric.buildContentProvider(RowsProvider.class).create("flags");
    Object flags =
        new FlagSource(new ContentFlagLoader(app.getContentResolver(), Uri.parse("content://flags/all")))
            .get();
    // get must have closed every cursor it was given.
    assertTrue(cursor == null || cursor.isClosed());
    return flags;
  }

  // Job 19.
  @Test
  public void getReturnsTheProvidersRows() {
    Map<?, ?> flags = (Map<?, ?>) rows(2);
    assertEquals(Map.of("k0", "v0", "k1", "v1"), flags);
  }

  // Job 19: a compact map up to 256 rows, a HashMap above, an empty map without rows or cursor.
  @Test
  public void getPicksTheMapBySize() {
    // 256 rows is the largest count that stays in an ArrayMap, and its last row, k255, still maps
    // to v255.
    Map<?, ?> small = (Map<?, ?>) rows(256);
    assertTrue(small instanceof ArrayMap);
    assertEquals("v255", small.get("k255"));
    Map<?, ?> large = (Map<?, ?>) rows(257);
    assertEquals(HashMap.class, large.getClass());
    assertEquals(257, large.size());
    assertEquals(Collections.emptyMap(), rows(0));
    assertEquals(Collections.emptyMap(), rows(-1));
  }

  private Maybe<?> overrides(String type, String tags) {
    ShadowBuild.setType(type);
    ShadowBuild.setTags(tags);
    return (Maybe<?>) new FlagSource(app, 8).get();
  }

  // Job 20.
  @Test
  public void getParsesTheOverridesFile() throws Exception {
    // With no file written yet, get answers Absent.INSTANCE.
    assertSame(Absent.INSTANCE, overrides("userdebug", "test-keys"));
    File dir = app.createDeviceProtectedStorageContext().getDir("phenotype_hermetic", 0);
    try (FileWriter out = new FileWriter(new File(dir, "overrides.txt"))) {
      out.write("com.a flag%201 first\nbad line\ncom.a two b%20c d\ncom.b three 3\ncom.a flag%201 on%20now\n");
    }
    // Each line holds a package, a name and a value, and %20 becomes a space. Extra words join the
    // value, so "b%20c d" gives "b c d". The two-word "bad line" is skipped, and a later line for
    // the same flag wins: "on now" replaces "first".
    Maybe<?> parsed = overrides("userdebug", "test-keys");
    assertTrue(parsed.isPresent());
    assertEquals(
        Map.of("com.a", Map.of("flag 1", "on now", "two", "b c d"), "com.b", Map.of("three", "3")),
        ((FileOverrides) parsed.get()).flags);
    // userdebug with test-keys and eng with dev-keys read the file, while a user build or
    // release-keys gives Absent.
    assertTrue(overrides("eng", "dev-keys").isPresent());
    assertSame(Absent.INSTANCE, overrides("user", "test-keys"));
    assertSame(Absent.INSTANCE, overrides("eng", "release-keys"));
  }

  // Job 21.
  @Test
  public void holdersKeepWhatTheyAreGiven() {
    // A String metadata value becomes data, while an Integer value makes the constructor throw
    // ClassCastException.
    assertEquals("value", new FlagSource(new v4.Metadata("value")).data);
    assertThrows(ClassCastException.class, () -> new FlagSource(new v4.Metadata(1)));
    Payload payload = new Payload();
    assertSame(payload, new FlagSource(payload).data);
    CallArgs args = new CallArgs();
    assertSame(args, new FlagSource(args).data);
    // get() returns whatever data holds when it is called: null for kind 6, then the later
    // assigned value.
    FlagSource none = new FlagSource(6);
    assertNull(none.get());
    none.data = args;
    assertSame(args, none.get());
    Context context = app;
    assertSame(context, new FlagSource(context, 8).data);
  }
}

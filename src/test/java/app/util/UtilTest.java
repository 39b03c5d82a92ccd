/*
 * Tests the static helpers DigestHelper, ExceptionReporter, GoogleFeatureChecker, SetFactory and
 * StringUtils under Robolectric. GoogleFeatureChecker keeps each answer in a static field after
 * its first call. So setUp clears both fields, and the tests clear them again whenever a changed
 * system feature must be seen.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import androidx.collection.ArraySet;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private Context context;
    private ShadowPackageManager pm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        pm = shadowOf(context.getPackageManager());
        // Without this reset, an answer cached by an earlier test would carry into this one.
        GoogleFeatureChecker.cachedServicesUpdater = null;
        GoogleFeatureChecker.cachedCnGoogleFeature = null;
    }

    @Test
    public void digestOfKnownAndUnknownAlgorithm() {
        // The digest is printed as 64 zero-padded hex digits for comparison; an unknown algorithm
        // name gives null rather than an exception.
        byte[] d = DigestHelper.getDigest("SHA-256").digest("abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                String.format("%064x", new BigInteger(1, d)));
        assertNull(DigestHelper.getDigest("NO-SUCH-DIGEST"));
    }

    @Test
    public void reportToDropBoxIsFalseAndNullsOnlyLog() {
        // reportToDropBox answers false in all three cases. A normal call logs nothing under
        // CrashUtils, while a null context and a null throwable add one line each, and the second
        // line carries a NullPointerException.
        assertFalse(ExceptionReporter.reportToDropBox(context, new RuntimeException()));
        assertTrue(ShadowLog.getLogsForTag("CrashUtils").isEmpty());
        assertFalse(ExceptionReporter.reportToDropBox(null, new RuntimeException()));
        assertFalse(ExceptionReporter.reportToDropBox(context, null));
        assertEquals(2, ShadowLog.getLogsForTag("CrashUtils").size());
        assertTrue(ShadowLog.getLogsForTag("CrashUtils").get(1).throwable
                instanceof NullPointerException);
    }

    @Test
    public void servicesUpdaterNeedsBothFeaturesAndIsKept() {
        // hasServicesUpdater needs both features. The false from the first call stays cached after
        // cn.google.services is added, until the field is cleared. A true answer likewise survives
        // removing the second feature.
        pm.setSystemFeature("com.google.android.feature.services_updater", true);
        assertFalse(GoogleFeatureChecker.hasServicesUpdater(context));
        pm.setSystemFeature("cn.google.services", true);
        assertFalse(GoogleFeatureChecker.hasServicesUpdater(context));
        GoogleFeatureChecker.cachedServicesUpdater = null;
        assertTrue(GoogleFeatureChecker.hasServicesUpdater(context));
        pm.setSystemFeature("cn.google.services", false);
        assertTrue(GoogleFeatureChecker.hasServicesUpdater(context));
    }

    @Test
    public void cnGoogleFeatureIsKeptAndNeedsLollipop() {
        // The first false is cached, so adding cn.google changes nothing until the field is
        // cleared. With SDK_INT forced to 20, below Lollipop's 21, the answer is false even though
        // the feature is present.
        assertFalse(GoogleFeatureChecker.hasCnGoogleFeature(context));
        pm.setSystemFeature("cn.google", true);
        assertFalse(GoogleFeatureChecker.hasCnGoogleFeature(context));
        GoogleFeatureChecker.cachedCnGoogleFeature = null;
        assertTrue(GoogleFeatureChecker.hasCnGoogleFeature(context));
        GoogleFeatureChecker.cachedCnGoogleFeature = null;
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
        try {
            assertFalse(GoogleFeatureChecker.hasCnGoogleFeature(context));
        } finally {
            // Restored in finally, so later tests see the real SDK level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void setTypeAtEachThreshold() {
        // The flag moves the threshold. With true, 128 gives an ArraySet and 129 a HashSet; with
        // false, the switch falls between 256 and 257.
        assertTrue(SetFactory.create(128, true) instanceof ArraySet);
        assertTrue(SetFactory.create(129, true) instanceof HashSet);
        assertTrue(SetFactory.create(256, false) instanceof ArraySet);
        assertTrue(SetFactory.create(257, false) instanceof HashSet);
    }

    @Test
    public void nullOrBlank() {
        // A string of only whitespace, such as " \t ", counts as blank, but " a " does not, even
        // though it has spaces around the letter.
        assertTrue(StringUtils.isNullOrBlank(null));
        assertTrue(StringUtils.isNullOrBlank(""));
        assertTrue(StringUtils.isNullOrBlank(" \t "));
        assertFalse(StringUtils.isNullOrBlank(" a "));
    }
}

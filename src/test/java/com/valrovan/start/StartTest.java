/*
 * Checks app start under Robolectric: the Application is CompatApplication and the launcher intent
 * resolves to SplashActivity. After its timer, the splash starts the class named by its
 * mainActivity meta-data and finishes. A second test removes that meta-data from the package
 * manager's record, so the splash shows a toast and finishes without starting anything.
 */
package com.valrovan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.valrovan.Backend;
import com.valrovan.activity.SplashActivity;
import com.valrovan.application.CompatApplication;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: CompatApplication, then the launcher SplashActivity, then the game activity named in its meta-data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsSplashThenMainActivity() throws Exception {
        assertTrue(app instanceof CompatApplication);
        // setPackage limits resolution to this app's own launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, PackageManager.GET_META_DATA).activityInfo;
        assertEquals(SplashActivity.class.getName(), info.name);

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ImageView img = splash.findViewById(splash.getResources().getIdentifier("ln_splash_img", "id", app.getPackageName()));
        // A non-null drawable shows that the splash image was set on the view.
        assertNotNull(img.getDrawable());
        // after the 2 s on the timer thread, the jump runs on the main looper
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        // The expected target is read from the manifest and then compared with the intent the
        // splash started.
        String main = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class),
                PackageManager.GET_META_DATA).metaData.getString("mainActivity");
        assertEquals("com.valrovan.example.GameActivity", main);
        assertEquals(main, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingMetaDataShowsToastAndCloses() throws Exception {
        PackageManager pm = app.getPackageManager();
        ActivityInfo info = pm.getActivityInfo(new ComponentName(app, SplashActivity.class), PackageManager.GET_META_DATA);
        // Clearing metaData and registering the info again makes the package manager return no
        // meta-data bundle for the splash.
        info.metaData = null;
        shadowOf(pm).addOrUpdateActivity(info);

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        // The exact toast text comes from the app's strings.
        assertEquals("No entry for game", ShadowToast.getTextOfLatestToast());
        // Null means the splash finished without starting the game.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

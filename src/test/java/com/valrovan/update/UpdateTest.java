/*
 * Runs the SDK's update flows against the backend, which serves a random 300 KB full.apk and a
 * small patch.apk from a temp folder. reset sets every update switch at once; setUp turns updating
 * on with an MD5 from DeviceInfo, and tearDown turns it off. init builds a game activity and inits
 * the SDK, and waitState polls UpdateManager's state. started moves every started intent into
 * pending and takes out the first match, and open builds the named dialog from that intent so
 * clicks can be simulated.
 */
package com.valrovan.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.valrovan.Backend;
import com.valrovan.activity.CompatUpdateDialogActivity;
import com.valrovan.activity.DiffUpdateDialogActivity;
import com.valrovan.activity.UpdateDialogActivity;
import com.valrovan.fix.LnPatchContext;
import com.valrovan.fix.LnPatchState;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.update.UpdateManager;
import com.valrovan.sdk.update.UpdateManager2;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.stub.BackendStub;

import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 14: the compat update that follows a repackaged init (update_type 1 hot patch, 2 bsdiff patch,
 * 3 full APK, 4 browser), and the older UpdateManager2 path. The stand-in serves full.apk, patch.apk
 * and update.patch (made here with bsdiff against the "installed" APK) from a temp folder.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The MIME type an install intent must carry.
     */
    private static final String INSTALL = "application/vnd.android.package-archive";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 300 KB of random bytes, so the installed file must be byte exact, and the 100 KB pause point
     * falls inside the download.
     */
    private final byte[] full = new byte[300 * 1024];
    /**
     * Intents taken off Robolectric's queue while looking for another; they are kept so a later
     * started call can still find them.
     */
    private final List<Intent> pending = new ArrayList<Intent>();
    private BackendStub stub;
    private File dir;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        stub = Backend.start();
        // each test has new storage folders: drop the roots FileProvider cached for an earlier one
        Backend.setStatic(FileProvider.class, "sCache", new HashMap<String, Object>());
        dir = Files.createTempDirectory("update").toFile();
        // New random content in each test means files left by an earlier test do not hold the same
        // bytes.
        new Random().nextBytes(full);
        Files.write(new File(dir, "full.apk").toPath(), full);
        Files.write(new File(dir, "patch.apk").toPath(), "hot patch".getBytes("UTF-8"));
        // Arguments follow reset's order: is_update 1, update_dir this folder, is_force 1,
        // is_confirm 0, then the md5.
        reset("1", dir.getPath(), "1", "0", DeviceInfo.getMd5(app, false));
    }

    /** Other tests share the stand-in and the statics: no update after these. */
    @After
    public void tearDown() throws Exception {
        // is_confirm goes back to 1, the value the other tests start from.
        reset("0", "", "0", "1", "");
    }

    private void reset(String isUpdate, String updateDir, String force, String confirm, String md5) throws Exception {
        Backend.resetSdk();
        // Keys and values alternate; the loop steps by 2, so the array length must stay even.
        String[] settings = {"is_update", isUpdate, "is_diff_update", "0", "update_dir", updateDir, "update_type", "0",
                "is_force", force, "is_confirm", confirm, "old_update", "0", "old_diff", "0", "md5", md5};
        for (int i = 0; i < settings.length; i += 2) {
            stub.set(settings[i], settings[i + 1]);
        }
    }

    /** Inits the SDK as a game does; the compat update check follows the init. */
    private void init(String type) throws Exception {
        // update_type is set before init because the compat check follows the init.
        stub.set("update_type", type);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ValroVanSdk.getInstance(game).valroVanInit(game, null, null);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is on there being an init result, not on success, so a failed init also
                // ends it.
                return GlobalState.hasInitResult();
            }
        });
    }

    private void bsdiff() throws Exception {
        // Needs a bsdiff program on the PATH. It writes update.patch, which turns the running
        // app's APK into full.apk, and an exit code of 0 is asserted.
        assertEquals(0, new ProcessBuilder("bsdiff", DeviceInfo.getApkPath(app), new File(dir, "full.apk").getPath(),
                new File(dir, "update.patch").getPath()).inheritIO().start().waitFor());
    }

    private void waitState(final int state) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UpdateManager.getInstance().getState() == state;
            }
        });
    }

    /** The first started intent, not taken yet, naming this activity class or action. */
    private Intent started(final String what) throws Exception {
        final Intent[] found = new Intent[1];
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every started intent is drained into pending, since getNextStartedActivity
                // removes it from Robolectric's queue.
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    pending.add(i);
                }
                for (Intent i : pending) {
                    // A match is either an action such as ACTION_VIEW or an explicit component
                    // class name.
                    if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                        found[0] = i;
                        break;
                    }
                }
                // remove returns false while found[0] is null or not in the list, so polling goes
                // on. On a match the intent is taken out, so the next call finds the following
                // one.
                return pending.remove(found[0]);
            }
        });
        return found[0];
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private TextView view(Activity activity, String id) {
        return (TextView) activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    private void login() {
        ValroVanSdk.getInstance(game).valroVanLogin(game);
    }

    /** The installer gets the APK in dir as a content:// Uri that the FileProvider maps back to it, readable. */
    private void assertInstalls(Intent install, File dir) throws Exception {
        assertEquals(INSTALL, install.getType());
        // The authority is the package name plus .lnfusion.fileprovider, so the APK reaches the
        // installer through FileProvider.
        assertTrue(install.getDataString().startsWith("content://" + app.getPackageName() + ".lnfusion.fileprovider/"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // With no projection, FileProvider answers with the display name in column 0 and the size
        // in column 1.
        Cursor apk = app.getContentResolver().query(install.getData(), null, null, null, null);
        assertTrue(apk.moveToFirst());
        assertEquals(full.length, apk.getLong(1));
        // The display name is resolved under dir to check that the installer would read exactly
        // the bytes of full.
        assertArrayEquals(full, Files.readAllBytes(new File(dir, apk.getString(0)).toPath()));
        apk.close();
    }

    /** A forced update, once downloaded, turns login into the install dialog; Install opens the installer. */
    private void installsAtLogin(String type) throws Exception {
        init(type);
        // With is_confirm 0 the download runs after init without a dialog, so the test waits
        // straight for DONE.
        waitState(UpdateManager.STATE_DONE);
        // Login, not init, is what brings up the install dialog.
        login();
        Intent dialog = started(CompatUpdateDialogActivity.class.getName());
        view(open(CompatUpdateDialogActivity.class, dialog), "lnfusion_update_yes_btn").performClick();
        // the download stays in the app's own folder, not in shared storage
        assertInstalls(started(Intent.ACTION_VIEW), new File(app.getExternalFilesDir(null), "update"));
    }

    @Test
    public void fullPackageDownloadsThenInstalls() throws Exception {
        installsAtLogin("3");
    }

    @Test
    public void diffPatchIsMergedWithTheInstalledApkThenInstalls() throws Exception {
        // The patch must exist before init, since type 2 downloads update.patch and merges it with
        // the installed APK.
        bsdiff();
        installsAtLogin("2");
    }

    @Test
    public void hotPatchIsStoredForTheNextStartThenTheAppRestarts() throws Exception {
        init("1");
        waitState(UpdateManager.STATE_DONE);
        // The stored patch's file name comes from LnPatchState, and its bytes must equal those of
        // patch.apk.
        File patch = new File(LnPatchContext.getPatchDir(app), LnPatchState.getPatch(app));
        assertArrayEquals("hot patch".getBytes("UTF-8"), Files.readAllBytes(patch.toPath()));
        login();
        assertEquals("Update installed. Restarting...", ShadowToast.getTextOfLatestToast());
        // Moves the main looper on by 2 s so that the delayed restart runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(started(Intent.ACTION_MAIN).hasCategory(Intent.CATEGORY_LAUNCHER));
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void browserUpdateAsksThenOpensTheFullUrl() throws Exception {
        init("4");
        CompatUpdateDialogActivity confirm = open(CompatUpdateDialogActivity.class, started(CompatUpdateDialogActivity.class.getName()));
        view(confirm, "lnfusion_update_yes_btn").performClick();
        // Type 4 leaves the download to the browser, so the intent carries the URL of the served
        // full.apk.
        assertEquals(stub.baseUrl() + "/files/full.apk", started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void pausedDownloadResumesFromTheSavedOffset() throws Exception {
        stub.set("is_force", "0");
        final long[] seen = {0, 0, Long.MAX_VALUE}; // paused at, resumed (0/1), least offset after resuming
        UpdateManager.getInstance().setStateListener(new UpdateManager.UpdateStateListener() {
            @Override
            public void onDownloadProgress(long written, long length) {
                // The download is paused once, past 100 KB of 300 KB. After seen[1] is set, every
                // report counts as a resumed one.
                if (seen[0] == 0 && written > 100 * 1024) {
                    seen[0] = written;
                    UpdateManager.getInstance().getUpdateInfo().pauseDownload();
                } else if (seen[1] == 1) {
                    seen[2] = Math.min(seen[2], written);
                }
            }

            @Override
            public void onStateChanged(int state) {
            }
        });
        init("3");
        waitState(UpdateManager.STATE_PAUSED);
        // The flag is set before the restart so every report from it counts. E.g. paused at 110
        // KB, each resumed report must then exceed 90 KB, which a restart from 0 would fail.
        seen[1] = 1;
        UpdateManager.getInstance().getUpdateInfo().startSourceDownload();
        waitState(UpdateManager.STATE_DONE);
        // resumed 10 KB before the saved offset, not from 0; the MD5 check passed
        assertTrue(seen[2] > seen[0] - 20 * 1024);
        // The finished file is named after the MD5 the check returned, with .apk added.
        File apk = new File(app.getExternalFilesDir(null), "update/" + GlobalState.checkCompatUpdate.data.getMd5() + ".apk");
        assertArrayEquals(full, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void downloadCutInItsFirst10KbResumesFromTheStart() throws Exception {
        File updates = new File(app.getExternalFilesDir(null), "update");
        updates.mkdirs();
        // The hex MD5 of full, zero-padded to 32 digits, gives the names of the partial files.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(full)));
        // an earlier start stopped after 8 KB
        Files.write(new File(updates, md5 + ".source").toPath(), Arrays.copyOf(full, 8192));
        // The .downloading file holds the offset as one 8-byte big-endian long: 8192.
        Files.write(new File(updates, md5 + ".downloading").toPath(), ByteBuffer.allocate(8).putLong(8192).array());
        init("3");
        waitState(UpdateManager.STATE_DONE);
        // 8192 bytes is less than the 10 KB rewind, so the download starts over at 0 and still
        // ends byte exact.
        assertArrayEquals(full, Files.readAllBytes(new File(updates, md5 + ".apk").toPath()));
    }

    @Test
    public void wrongMd5ShowsRetryAndBlocksLogin() throws Exception {
        // is_confirm 1 makes init show a confirm dialog before any download starts.
        stub.set("is_confirm", "1");
        init("3");
        CompatUpdateDialogActivity confirm = open(CompatUpdateDialogActivity.class, started(CompatUpdateDialogActivity.class.getName()));
        assertEquals(UpdateManager.STATE_PREPARING, UpdateManager.getInstance().getState()); // nothing failed yet
        // the file changes after the check: the download no longer matches its MD5
        Files.write(new File(dir, "full.apk").toPath(), new byte[1000]);
        view(confirm, "lnfusion_update_yes_btn").performClick();
        // 1000 zero bytes do not match the MD5 the check reported, so verification fails.
        waitState(UpdateManager.STATE_VERIFY_FAILED);

        login();
        CompatUpdateDialogActivity failed = open(CompatUpdateDialogActivity.class, started(CompatUpdateDialogActivity.class.getName()));
        assertEquals("The download is damaged. Please retry.", view(failed, "lnfusion_update_notice_txt").getText().toString());
        TextView retry = view(failed, "lnfusion_update_yes_btn");
        assertEquals("Retry", retry.getText().toString());
        // Nothing else has been started along the way, so only the retry below can add an intent.
        assertTrue(pending.isEmpty());
        retry.performClick();
        // Retry asks again through a confirm dialog instead of downloading at once.
        assertEquals("confirm", started(CompatUpdateDialogActivity.class.getName()).getStringExtra("extra_dialog_type"));
    }

    /** The system destroys the failed dialog under the new confirm: the dead one opens nothing. */
    @Test
    public void destroyedUpdateDialogLeavesTheFinishedDownloadToTheNextOne() throws Exception {
        stub.set("is_confirm", "1");
        init("3");
        String name = CompatUpdateDialogActivity.class.getName();
        CompatUpdateDialogActivity confirm = open(CompatUpdateDialogActivity.class, started(name));
        Files.write(new File(dir, "full.apk").toPath(), new byte[1000]); // a damaged download
        view(confirm, "lnfusion_update_yes_btn").performClick();
        waitState(UpdateManager.STATE_VERIFY_FAILED);
        // full.apk is restored so the next download passes verification.
        Files.write(new File(dir, "full.apk").toPath(), full);
        login();
        Intent update = started(name);
        // Kept as a controller so this dialog can be destroyed later while the new one is shown.
        ActivityController<CompatUpdateDialogActivity> failed = Robolectric.buildActivity(CompatUpdateDialogActivity.class, update).setup();
        view(failed.get(), "lnfusion_update_yes_btn").performClick(); // retry asks again
        CompatUpdateDialogActivity again = open(CompatUpdateDialogActivity.class, started(name));
        // The failed dialog goes through pause, stop and destroy before the download is confirmed
        // in the new dialog.
        failed.pause().stop().destroy();
        view(again, "lnfusion_update_yes_btn").performClick();
        waitState(UpdateManager.STATE_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // Both queues are empty: when the download finished, the destroyed dialog started nothing.
        assertTrue(pending.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        // back on it, the system makes the dialog again: it offers the install
        open(CompatUpdateDialogActivity.class, update);
        assertEquals("install", started(name).getStringExtra("extra_dialog_type"));
    }

    /** The older path: UpdateManager2.checkUpdate, as a game calls it after init (a full update hides the diff). */
    private void checkOld(String update, String diff) throws Exception {
        // Any non-zero old_update also turns is_update on, and the same holds for the diff pair.
        stub.set("is_update", "0".equals(update) ? "0" : "1");
        stub.set("old_update", update);
        stub.set("is_diff_update", "0".equals(diff) ? "0" : "1");
        stub.set("old_diff", diff);
        init("0");
        UpdateManager2.getInstance().checkUpdate(game);
    }

    @Test
    public void olderPathOptionalNoticeOpensTheUrlOrCloses() throws Exception {
        // old_update 1 gives the dismissable notice; the next test's 2 gives the forced one.
        checkOld("1", "0");
        UpdateDialogActivity notice = open(UpdateDialogActivity.class, started(UpdateDialogActivity.class.getName()));
        view(notice, "lnfusion_notice_ok_btn").performClick();
        assertEquals(stub.baseUrl() + "/files/full.apk", started(Intent.ACTION_VIEW).getDataString());
        // The same notice is still open after the URL was opened, and its exit button finishes it.
        view(notice, "lnfusion_notice_exit_btn").performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void olderPathForcedNoticeCannotBeDismissed() throws Exception {
        checkOld("2", "0");
        UpdateDialogActivity notice = open(UpdateDialogActivity.class, started(UpdateDialogActivity.class.getName()));
        // Back is ignored on the forced notice.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());
        view(notice, "lnfusion_notice_exit_btn").performClick();
        // The forced notice's exit opens the market page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void olderPathCheckCancelledByStopIsAskedAgain() throws Exception {
        checkOld("0", "1");
        // the game goes to the background before the answer arrives, then comes back and checks again
        ValroVanSdk.getInstance(game).onStop(game);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // the cancel reaches the check's callback once its answer is back
                java.lang.reflect.Field checking = UpdateManager2.class.getDeclaredField("checking");
                checking.setAccessible(true);
                // Polling stops once the cancelled check is no longer flagged, so the second
                // checkUpdate runs after a finished check.
                return !checking.getBoolean(UpdateManager2.getInstance());
            }
        });
        ValroVanSdk.getInstance(game).onStart(game);
        UpdateManager2.getInstance().checkUpdate(game);
        // A diff update with no full update leads to the diff dialog.
        started(DiffUpdateDialogActivity.class.getName());
    }

    /** Role type 3 starts the online countdown; paused when the game stops, it still ends at destroy with its last post. */
    @Test
    public void pausedOnlineCountdownEndsAtDestroy() throws Exception {
        init("0");
        ValroVanSdk.getInstance(game).onCreate(game);
        GameRoleBean role = new GameRoleBean();
        role.setType("3");
        role.setRoleid("role-ended");
        role.setServer_id("s1");
        ValroVanSdk.getInstance(game).setRoleData(game, role);
        ValroVanSdk.getInstance(game).onStop(game);
        ValroVanSdk.getInstance(game).onDestroy(game);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The backend's online records are checked as text for the role id.
                return stub.records("online").toString().contains("role-ended");
            }
        });
    }

    @Test
    public void olderPathDiffUpdateDownloadsMergesAndInstalls() throws Exception {
        bsdiff();
        checkOld("0", "1");
        DiffUpdateDialogActivity diff = open(DiffUpdateDialogActivity.class, started(DiffUpdateDialogActivity.class.getName()));
        view(diff, "lnfusion_diffupdate_ok_btn").performClick();
        // This path merges into the external cache folder, not into the update folder that the
        // compat path uses.
        assertInstalls(started(Intent.ACTION_VIEW), app.getExternalCacheDir());
    }
}

package com.valrovan.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valrovan.fix.LnPatch;
import com.valrovan.fix.LnPatchContext;
import com.valrovan.fix.LnPatchState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: a patch stored by LnPatch.load is chosen by the next LnPatch.install. The test resources
 * lnpatch.info / lnpatch.dex are the bundled base; CompatApplication's install stored them already.
 * Loading the dex and the patch's Resources needs Android's dex class loader: on the JVM install
 * stops there and leaves the app as it is (version "").
 */
@RunWith(RobolectricTestRunner.class)
public class HotFixTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = LnPatchContext.getPatchDir(app);

    private String store() throws Exception {
        File download = File.createTempFile("patch", ".apk");
        FileOutputStream out = new FileOutputStream(download);
        out.write("patch".getBytes("UTF-8"));
        out.close();
        Thread.sleep(2); // names carry the time in ms
        LnPatch.load(app, download, false);
        return LnPatchState.getPatch(app);
    }

    private String[] files() {
        String[] names = dir.list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void storedPatchIsPickedByNextInstall() throws Exception {
        String name = store();
        assertTrue(name.startsWith("lnpatch-1-"));
        assertTrue(new File(dir, name).exists());
        assertEquals(-1, LnPatchState.getTries(app));

        LnPatch.install(app);
        assertEquals(name, LnPatchState.getPatch(app));
        assertEquals(1, LnPatchState.getTries(app));
        assertFalse(LnPatchState.isOk(app));
        assertEquals("", LnPatchContext.getVersion());
    }

    @Test
    public void newestWinsCleanKeepsItAndFailedStartsDropIt() throws Exception {
        store();
        String newest = store();
        LnPatch.install(app);
        assertEquals(newest, LnPatchState.getPatch(app));

        LnPatch.clean(app, true);
        assertArrayEquals(new String[] {newest, "lnpatch-base.apk", "lnpatch-base.version"}, files());

        // never marked as started: after PATCH_LIMIT (3) starts it is dropped, the base remains
        for (int i = 0; i < 3; i++) {
            LnPatch.install(app);
        }
        assertNull(LnPatchState.getPatch(app));
        assertArrayEquals(new String[] {"lnpatch-base.apk", "lnpatch-base.version"}, files());
    }
}

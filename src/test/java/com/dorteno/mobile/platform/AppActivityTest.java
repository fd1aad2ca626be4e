/*
 * Robolectric checks of the activity's platform glue, each run on a freshly launched AppActivity
 * from AppTestCase. They cover the SDK start-up values, the persisted device id, the manifest pack
 * info, account switching by relaunch, back-key exit and the network status callbacks. Static
 * fields live across tests in one JVM, so the device id test clears FgInterFace.mDeviceId itself
 * by reflection.
 */
package com.dorteno.mobile.platform;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

public class AppActivityTest extends AppTestCase {
    @Test
    public void startInitialisesTheSdk() {
        // The app is expected to pass these placeholder id and key strings to the SDK's init at
        // start-up and to set landscape mode.
        assertEquals("YOUR_QUICKSDK_APP_ID YOUR_QUICKSDK_APP_KEY", Sdk.getInstance().getAppId() + " " + Sdk.getInstance().getAppKey());
        assertTrue(QuickSDK.getInstance().isLandScape());
    }

    @Test
    public void deviceIdIsMadeOnceAndReadBackAfterARestart() throws Exception {
        Field did = FgInterFace.class.getDeclaredField("mDeviceId");
        did.setAccessible(true);
        // Clearing the cached id and deleting the bolo_fg_uinfo file forces a new id to be made
        // rather than read back.
        did.set(null, null);
        File file = new File(activity.getFilesDir(), "bolo_fg_uinfo");
        file.delete();
        String id = FgInterFace.getDeviceId(activity);
        // A new id is the [fake] prefix followed by 32 lower-case hex digits; getIMEI must give
        // the same value, and the same text is written to the file.
        assertTrue(id, id.matches("\\[fake\\][0-9a-f]{32}"));
        assertEquals(id, FgInterFace.getIMEI(activity));
        assertEquals(id, new String(Files.readAllBytes(file.toPath())));

        // This half acts as a restart: with the cache cleared again, the id must come from the
        // file as written, even when it does not match the new-id pattern.
        did.set(null, null);
        Files.write(file.toPath(), "[fake]kept".getBytes());
        assertEquals("[fake]kept", FgInterFace.getIMEI(activity));
    }

    @Test
    public void packInfoComesFromTheManifest() {
        // An exact string match on the package name, version name and channel in this
        // single-quoted form.
        assertEquals("{'packname':'com.dorteno.mobile','version':'1.0','channel':'official'}", FgInterFace.GetPackInfo());
    }

    @Test
    public void switchAccountRestartsTheActivity() {
        Intent intent = activity.getIntent();
        // SwitchAccount returns 0, finishes the activity and starts it again.
        assertEquals(0, FgInterFace.SwitchAccount());
        assertTrue(activity.isFinishing());
        // Intent has no value equality, so this expects the very intent the activity was launched
        // with.
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        final int[] exitStatus = {-1};
        // The SDK exit ends in System.exit(0). This manager allows every permission but throws on
        // exit, recording the status and keeping the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            // System.exit, stopped before it ends the test JVM
        } finally {
            // Removed in finally, so later tests run without the manager even if the dispatch
            // fails in an unexpected way.
            System.setSecurityManager(null);
        }
        // One back press must give exit status 0, a finishing activity and a killed process.
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void netWorkListenerReportsEachChangeUntilUnregistered() throws Exception {
        // The default Robolectric network reads as 1; a disconnected Wi-Fi info drops it to 0.
        assertEquals(1, FgInterFace.getNetWorkStatus());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        assertEquals(0, FgInterFace.getNetWorkStatus());

        assertEquals(0, FgInterFace.OpenNetWorkStatusListener());
        // The listener is opened twice and one broadcast is sent, and waiting for two callbacks
        // must still find only one, so a second open adds no second receiver.
        FgInterFace.OpenNetWorkStatusListener();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(asList(asList("onUpdateNetWorkStatus", 0)), await("onUpdateNetWorkStatus", 2));

        FgInterFace.unregisterReceiver();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // After unregistering, another broadcast adds nothing, so only the earlier callback is
        // found once await's wait of about 3 seconds runs out.
        assertEquals(1, await("onUpdateNetWorkStatus", 2).size());
    }
}

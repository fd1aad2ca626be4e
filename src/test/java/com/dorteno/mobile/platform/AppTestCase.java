package com.dorteno.mobile.platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorteno.mobile.AppActivity;
import com.tendcloud.tenddata.TDGACalls;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher intent, with FgInterFace's static state as a new process has it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        GameServer.start();
        FgInterFace.mActivity = null;
        FgInterFace.islogined = false;
        ShadowFgInterFace.calls.clear();
        TDGACalls.calls.clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorteno.mobile");
        activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    /** idles the main looper until the game has received count calls named name, or 3 s have passed */
    protected static List<List<Object>> await(String name, int count) throws InterruptedException {
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<List<Object>> found;
            synchronized (ShadowFgInterFace.calls) {
                found = ShadowFgInterFace.calls.stream().filter(c -> c.get(0).equals(name)).collect(Collectors.toList());
            }
            if (found.size() >= count || i == 300) {
                return found;
            }
            Thread.sleep(10);
        }
    }
}

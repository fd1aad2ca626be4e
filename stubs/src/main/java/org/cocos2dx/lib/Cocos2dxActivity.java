// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): only the member
// FgInterFace calls. There is no GL thread without the engine, so its work runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}

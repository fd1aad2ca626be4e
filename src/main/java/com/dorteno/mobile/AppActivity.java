/*
 * Hooks the Cocos2d-x game activity into the platform layer. It hands itself to FgInterFace.Init
 * once the base activity exists, passes every activity result on to SelectPicture, and sends the
 * back key to the channel SDK's exit instead of the default close.
 */
package com.dorteno.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorteno.mobile.platform.FgInterFace;
import com.dorteno.mobile.platform.SelectPicture;
import com.quicksdk.Sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FgInterFace.Init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectPicture.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Sdk.getInstance().exit(this);
            // Returning true consumes the key, so the base class does not also handle it;
            // AppActivityTest expects the SDK exit path to finish the activity and end the
            // process.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Walks the avatar flow end to end. SelectPic opens a dialog whose item 0 starts the album pick
 * and item 1 the camera, and the test answers the started activity as the picker would. The game
 * callback must then carry the server's JSON reply, with errno 0, the uid and server id sent, and
 * a size above 0.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SelectPictureTest extends AppTestCase {
    /** opens the avatar dialog, chooses item which, and answers the picture activity it starts */
    private void choose(int which, String action, int resultCode, Intent result) {
        FgInterFace.SelectPic("1001", "https://game-server.example:8686/sg/uploadhead", "S2");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // receiveResult delivers through the activity's onActivityResult, which passes it on to
        // SelectPicture.
        shadowOf(activity).receiveResult(started, resultCode, result);
    }

    private static void assertUploaded(int count) throws Exception {
        // count is the running total of callbacks, so the newest reply is element 1 of entry count
        // - 1.
        JSONObject json = new JSONObject((String) await("onSelectPicResult", count).get(count - 1).get(1));
        assertEquals("0 1001 S2", json.get("errno") + " " + json.get("uid") + " " + json.get("serverid"));
        assertTrue(json.getInt("size") > 0);
    }

    @Test
    public void albumAndCameraPicturesAreUploaded() throws Exception {
        // A 4x4 PNG is registered as the content behind the URI, so the album path decodes real
        // image bytes; the camera path gets the same bitmap as its data extra.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        choose(0, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(uri));
        assertUploaded(1);
        choose(1, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        assertUploaded(2);
    }

    @Test
    public void cancelledPickUploadsNothing() throws Exception {
        choose(0, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
        // A cancelled result must produce no callback at all; await gives up after about 3 seconds
        // with an empty list.
        assertTrue(await("onSelectPicResult", 1).isEmpty());
    }
}

/*
 * Lets the player replace the head picture with an album pick or a camera shot and uploads it to
 * the game server. A picker call stores uid, url and server id in static fields and starts the
 * activity, and the host activity passes the result to onActivityResult. That method decodes the
 * bitmap, re-encodes it as JPEG and posts it as a multipart form, and the reply text goes to
 * FgInterFace.onSelectPicResult on the GL thread. Init must run first, because every step uses the
 * stored activity; a new pick overwrites the stored fields, so only the latest request is tracked.
 */
package com.dorteno.mobile.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.http.Header;
import org.cocos2dx.lib.Cocos2dxActivity;

//头像: pick or take a picture and upload it to the game server
public class SelectPicture {
    /**
     * Tags both picker activities, so onActivityResult can ignore results meant for other callers.
     */
    private static final int REQUEST_PICTURE = 0x5e1;
    private static Cocos2dxActivity mActivity = null;
    private static String mUid = "";
    private static String mUrl = "";
    private static String mServerId = "";

    public static void Init(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    //相册
    public static void ShowSelectPic(String uid, String url, String serverid) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, uid, url, serverid);
    }

    //拍照: the small picture comes back in the result's "data" extra
    public static void TakePhotos(String uid, String url, String serverid) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), uid, url, serverid);
    }

    /**
     * Album and camera share the request code, so the result path tells them apart only by whether
     * the reply carries a content URI.
     */
    private static void start(Intent intent, String uid, String url, String serverid) {
        mUid = uid;
        mUrl = url;
        mServerId = serverid;
        mActivity.startActivityForResult(intent, REQUEST_PICTURE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request or an empty reply returns without an upload or a
        // callback, so the game hears nothing in those cases.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            // An album pick returns a content URI that is decoded through the content resolver,
            // while a camera reply without a URI carries its bitmap under the data extra. A
            // missing extra or an undecodable stream fails on the next lines and is only printed,
            // so no callback follows.
            Bitmap bitmap = data.getData() != null
                    ? BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(data.getData()))
                    : (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, image);
            upload(image.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void upload(byte[] image) {
        RequestParams params = new RequestParams();
        params.put("uid", mUid);
        params.put("serverid", mServerId);
        // The bytes go up as a file part named image, with a fixed file name and JPEG type, next
        // to the uid and serverid fields.
        params.put("image", new ByteArrayInputStream(image), "head.jpg", "image/jpeg");
        AsyncHttpClient mHttpClient = new AsyncHttpClient();
        mHttpClient.setTimeout(10000);
        mHttpClient.post(mActivity, mUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                result(res);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                // A failure with no body is reported as an empty string, so the game always gets a
                // non-null argument.
                result(res == null ? "" : res);
            }
        });
    }

    /**
     * runOnGLThread moves the callback onto the Cocos2d-x GL thread, where the engine's game code
     * runs.
     */
    private static void result(final String json) {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                FgInterFace.onSelectPicResult(json);
            }
        });
    }
}

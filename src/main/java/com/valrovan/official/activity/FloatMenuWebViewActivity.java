/*
 * WebView screen opened either for a float-menu entry or for a plain URL, with back navigation
 * turned on. The start methods store the menu or URL in static fields along with a flag, and
 * onCreate reads them to choose the page and title, so the latest start call decides what a newly
 * created instance shows. A page can request an image through upload. The captured or picked image
 * returns in onActivityResult, is scaled, JPEG-compressed and Base64-encoded, and is then handed
 * to the named page function.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.valrovan.official.common.WebViewJS;
import com.valrovan.official.util.Base64Util;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.util.plugin.JsExposed;
import com.valrovan.official.vo.FloatMenu;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FloatMenuWebViewActivity extends BaseWebViewActivity implements WebViewJS.UploadBridge {
    /**
     * Shared by all instances; start sets these before the activity is created.
     */
    public static FloatMenu sMenu;
    private static String sUrl;
    private static boolean jumpFromMenu = false;
    
    public static void start(Context context, FloatMenu menu) {
        sMenu = menu;
        jumpFromMenu = true;
        Intent intent = new Intent(context, FloatMenuWebViewActivity.class);
        context.startActivity(intent);
    }
    
    public static void start(Context context, String url) {
        sUrl = url;
        jumpFromMenu = false;
        Intent intent = new Intent(context, FloatMenuWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(jumpFromMenu){
            mWebView.loadUrl(sMenu.url);
        }else{
            mWebView.loadUrl(sUrl);
        }
        setTitle(string("ln4_float_title"));
        if(jumpFromMenu){
            // The title text shows the menu name when opened from the menu and is hidden
            // otherwise.
            mTitleTxt.setText(sMenu.name);
        }else{
            mTitleTxt.setVisibility(View.GONE);
        }
        setCanGoBack(true);
    }

    // 上传文件
    String mFunctionName;

    @Override
    @JavascriptInterface
    @JsExposed
    public void upload(final String type, final String functionName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mFunctionName = functionName;
                // Any type other than camera opens the image picker. Request codes 20001 and 20002
                // tell the two results apart.
                if (type.equals("camera")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 20001);

                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 20002);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the page gets no callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 20001:
                // The camera returns a small bitmap in the "data" extra when no output file was
                // requested.
                if (data.hasExtra("data")) {
                    Bitmap icon = data.getParcelableExtra("data");
                    uploadIcon(icon);
                }
                break;
            case 20002:
                ContentResolver resolver = getContentResolver();
                Uri originalUri = data.getData(); // 获得图片的uri
                Bitmap icon = null;
                try {
                    // Read errors are logged, and nothing is sent to the page.
                    icon = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    uploadIcon(icon);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
            }
        }
    }

    private byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 100; closing a ByteArrayOutputStream does not affect the
        // bytes already written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private void uploadIcon(Bitmap iconBitmap) {
        // The bitmap is scaled with BuildChecker.scaleBitmap to 200 by 200 before encoding.
        iconBitmap = BuildChecker.scaleBitmap(iconBitmap, 200, 200);
        byte[] bitmapByte = getBitmapByte(iconBitmap);
        String bitmapBase64 = Base64Util.encode(bitmapByte);
        // Runs, for example, javascript:onPick('<base64>') in the page, which passes the image to
        // the function named in upload.
        mWebView.loadUrl("javascript:" + mFunctionName + "('" + bitmapBase64 + "')");
    }
    
}

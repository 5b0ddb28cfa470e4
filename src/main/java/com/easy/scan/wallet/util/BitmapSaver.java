/*
 * Writes a bitmap to disk as a JPEG at quality 100. One method writes into the app's external
 * cache and returns the file path. The other writes into the shared DCIM folder and then asks the
 * media scanner to index the file. Both name files after the current millisecond time and signal a
 * failed write through their return value; the gallery method also shows a failure toast.
 */
package com.easy.scan.wallet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.RemindToast;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {

    /**
     * 保存到缓存路径
     */
    public static String saveBitmapToCache(Context context, Bitmap qrCodeBitmap) {
        // The timestamp name makes a new file on each call; two saves in the same millisecond
        // would target the same name.
        File imgFile = new File(context.getExternalCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        try (FileOutputStream fos = new FileOutputStream(imgFile.getAbsolutePath())) {
            // JPEG has no alpha channel, so any transparency in the bitmap is not kept in the
            // file.
            qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            saved = true;
        } catch (Exception e) {

        }
        // Any exception while opening or writing leaves saved false, so the caller gets null
        // instead of a path.
        if (saved == false) {
            return null;
        }
        return imgFile.getAbsolutePath();
    }

    /**
     * 保存到 系统相册
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap qrCodeBitmap) {
        //  保存到手机目录
        File filePath = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        // The file goes directly into the DCIM directory under the external storage root, not into
        // a subfolder.
        File imgFile = new File(filePath,
                "BarcodeCatcher_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        try (FileOutputStream fos = new FileOutputStream(imgFile.getAbsolutePath())) {
            qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            saved = true;
        } catch (Exception e) {

        }
        if (saved == false) {
            // The failure case shows a toast before returning, so callers do not need to report it
            // themselves.
            RemindToast.INSTANCE.show2(context.getString(R.string.save_fail), false, false, true);
            return false;
        }

        // 其次把文件插入到系统图库
        MediaScannerConnection.scanFile(context,
                new String[]{imgFile.getAbsolutePath()},
                null,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        return true;
    }
}

package com.valdavio.link.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 图片/视频相关：保存到相册、生成二维码、取视频帧、分享图片。
 */
public class ImageVideoRelaUtil {

    /**
     * 把已存在的文件复制进系统相册（Android 10 起经 MediaStore 写入 Pictures/、Movies/ 下的应用目录；
     * 更早的系统由媒体扫描收录）。文件不存在时不做任何事。
     */
    public static void ImageOrVedioToGallery(Context context, File file, boolean isVideo) {
        if (file == null || !file.exists()) return;
        String name = file.getName();
        String mime = isVideo ? "video/mp4" : (name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, (isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES) + "/Valdavio");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri collection = isVideo ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri uri = resolver.insert(collection, values);
        if (uri == null) return;
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return;
        }
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }

    /**
     * 生成二维码位图（zxing）。errorCorrection 为 L/M/Q/H，margin 为留白模块数。
     * 最后两个参数为 logo 预留，调用方传 "" 与 0，不绘制 logo。编码失败返回 null。
     */
    public static Bitmap createQRCodeBitmap(Context context, String content, int width, int height, String charset,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite,
                                            String logoPath, int logoPercent) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * 用 FFmpegKit 同步取视频第一帧存为 imgPath（阻塞，须在工作线程调用）。成功返回 true。
     */
    public static boolean ffmpegGetFramePic(String imgPath, String url) {
        FFmpegSession session = FFmpegKit.execute("-y -i \"" + url + "\" -frames:v 1 \"" + imgPath + "\"");
        return ReturnCode.isSuccess(session.getReturnCode());
    }

    /**
     * 把位图存入 cacheDir/share/ 并经 FileProvider（authority: 包名 + ".fileprovider"）分享。
     */
    public static void shareImage(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

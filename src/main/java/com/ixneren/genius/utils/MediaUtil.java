/*
 * Static helpers that launch camera, gallery, video-recording and crop activities for a result,
 * turn the Uris those activities return into file paths, and read thumbnails, durations and size
 * strings of media. The capture and crop methods create an empty output file in the app's external
 * cache directory before launching. They then return its Uri or File so the caller can find the
 * result in onActivityResult under the same requestCode. Gallery picks are resolved to paths by
 * handleImageOnKitKat or handleImageBeforeKitKat, both of which end in getMediaPath reading the
 * provider's DATA column. Every method first offers the call to PatchProxy and runs its own body
 * only when the proxy result does not report isSupported.
 */
package com.ixneren.genius.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.constant.ConstantUtil;
import com.velnolio.utils.FileUtils;
import com.velnolio.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class MediaUtil {
    /**
     * 裁切图片存储文件名
     */
    public static final String CROP_IMG = "crop_image.jpg";
    /**
     * Passed to PatchProxy.proxy at the top of every method here; when the proxy result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MediaUtil.class.getSimpleName() + " cchen";

    /**
     * Starts the camera app so it writes a full-size photo into a fixed cache file, and returns
     * the Uri handed to the camera, or null when the activity is null or finishing; the photo is
     * only there once the result for requestCode arrives.
     */
    public static Uri captureImage(Activity activity, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 1950, new Class[]{Activity.class, int.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        Uri imageUri = null;
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // 启动相机程序
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The fixed name means every call reuses the same file, so a photo from an earlier call is
        // replaced when this runs again.
        File outputImage = new File(ReaderBaseApplication.getInstance().getExternalCacheDir(),
                "output_image.jpg");
        try {
            // Deleting and recreating leaves an empty file at the path before the camera writes to
            // it; an IOException is only printed and the launch still goes ahead.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(ReaderBaseApplication.getInstance(),
                    ReaderBaseApplication.getInstance().getPackageName() + ".fileprovider", outputImage);
        }
        else {
            imageUri = Uri.fromFile(outputImage);
        }
        LogUtil.d(TAG, imageUri + " captureImage " + outputImage.getAbsolutePath());
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The grant flag is added only where the content Uri is used; the plain file Uri below API
        // 24 carries no permission grant.
        if (Build.VERSION.SDK_INT >= 24) {
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 开启一个带有返回值的Activity，请求码为requestCode
        activity.startActivityForResult(takePhotoIntent, requestCode);

        // Callers keep this Uri to load the photo after the camera returns, since
        // ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to it instead of putting the image in the
        // result Intent.
        return imageUri;
    }

    /**
     * Same flow as captureImage, but each call gets its own file and the File itself is returned
     * so the caller can read or delete it directly.
     */
    public static File captureImage2(Activity activity, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 1951, new Class[]{Activity.class, int.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        Uri imageUri = null;
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // 启动相机程序
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Prefixing the current time in milliseconds gives names like "<millis>_output_image.jpg",
        // so photos from earlier calls are kept unless two calls fall in the same millisecond.
        File outputImage = new File(ReaderBaseApplication.getInstance().getExternalCacheDir(),
             System.currentTimeMillis()+"_output_image.jpg");
       try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(ReaderBaseApplication.getInstance(),
                    ReaderBaseApplication.getInstance().getPackageName() + ".fileprovider", outputImage);
        }
        else {
            imageUri = Uri.fromFile(outputImage);
        }
        LogUtil.d(TAG, imageUri + " captureImage " + outputImage.getAbsolutePath());
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (Build.VERSION.SDK_INT >= 24) {
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 开启一个带有返回值的Activity，请求码为requestCode
        activity.startActivityForResult(takePhotoIntent, requestCode);

        return outputImage;
    }

    /**
     * 从相册选择图片
     *
     * @param activity
     * @param requestCode
     */
    public static void selectFromAlbum(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 1952, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The picked image comes back as a Uri in the result Intent's data, which
        // handleImageOnKitKat or handleImageBeforeKitKat can turn into a path.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从视频库选择视频
     *
     * @param activity
     * @param requestCode
     */
    public static void selectVideoFromAlbum(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 1953, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The chosen video arrives the same way, as a Uri in the returned Intent's data.
        intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 录制视频
     *
     * @param activity
     * @param requestCode 未使用，请求码固定为20
     */
    public static void captureVideo(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 1954, new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 打开摄像机的代码如下：
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        // 设置录像质量(high(1)/low(0))
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 设置视频大小的限制，单位为byte（200MB）
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 209715200L);
        // 通过调用MediaStore.ACTION_VIDEO_CAPTURE启动摄像机，
        // 使用startActivityForResult启动Intent
        activity.startActivityForResult(intent, 20);
    }

    /**
     * 处理android 4.4及以上的图片
     *
     * @param data
     */
    @SuppressWarnings("deprecation")
    @TargetApi(19)
    public static String handleImageOnKitKat(Intent data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 1955, new Class[]{Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String imagePath = null;
        // The Uri picked in the gallery; a result without data yields null here.
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        LogUtil.d("TAG", "handleImageOnKitKat: uri is " + uri);
        // Document Uris from the system picker carry a document id rather than a direct media row,
        // while other content Uris are queried as they are and file Uris already hold the path.
        if (DocumentsContract.isDocumentUri(ReaderBaseApplication.getInstance(), uri)) {
            // 如果是document类型的Uri，则通过document Id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:number", so "image:42" gives "42" and the
                // selection "_id=42" against the external images table.
                String id = docId.split(":")[1];  // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getMediaPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://"
                            + "downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getMediaPath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getMediaPath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片对应的路径
            imagePath = uri.getPath();
        }
        // Null when the document belongs to another provider, the Uri has another scheme, or the
        // matched row has no DATA value.
        return imagePath;
    }

    /**
     * 处理android 4.4以前的图片
     *
     * @param data
     * @return
     */
    public static String handleImageBeforeKitKat(Intent data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 1956, new Class[]{Intent.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The picked Uri is queried whole with no selection, so the provider itself narrows the
        // result to that row.
        Uri uri = data.getData();
        String imagePath = getMediaPath(uri, null);
        return imagePath;
    }

    /**
     * 通过uri和selection来获取真实的图片路径
     *
     * @param uri
     * @param selection
     * @return
     */
    public static String getMediaPath(Uri uri, String selection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, selection}, null, changeQuickRedirect, true, 1957, new Class[]{Uri.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String path = null;
        // A null projection returns every column; only the DATA column of the first row is read.
        Cursor cursor = ReaderBaseApplication.getInstance().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        // Null when the query gives no cursor or no rows; the cursor is closed in finally even if
        // reading the column throws.
        return path;
    }

    /**
     * Starts a square crop of originalUri that writes a JPEG into the cache file CROP_IMG and
     * returns that file's Uri for loading after the result; when the activity is null or finishing
     * nothing starts and originalUri comes back unchanged.
     */
    public static Uri cropPhoto(Uri originalUri, Activity activity, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalUri, activity, new Integer(requestCode)}, null, changeQuickRedirect, true, 1958, new Class[]{Uri.class, Activity.class, int.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        if (activity == null || activity.isFinishing()) {
            return originalUri;
        }
        File cropFile = new File(ReaderBaseApplication.getInstance().getExternalCacheDir(), CROP_IMG);
        try {
            // As in the capture methods, the file is recreated empty on each call, so the previous
            // crop is replaced.
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        Uri cropUri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(originalUri, "image/*");
        // Equal aspect values request a 1:1 crop box.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // With return-data false the cropper writes to EXTRA_OUTPUT instead of putting a bitmap
        // into the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        activity.startActivityForResult(intent, requestCode);

        return cropUri;
    }

    /**
     * Parses a size string and returns false for gigabyte values or megabyte values above 200; any
     * other suffix returns true. The string must be non-null.
     */
    public static boolean isQualified(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 1959, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = true;
        if (string.endsWith("G")) {
            b = false;
        } else if (string.endsWith("M")) {
            // The number ends one character before "M", so a separator before the unit is
            // expected: "150 M" has "M" at index 4, the substring is "150", and 150 is not above
            // 200, giving true; "250 M" gives false.
            double v = Double.parseDouble(string.substring(0, string.indexOf("M") - 1));
            b = !(v > 200.0);
        }
        return b;
    }

    /**
     * Create a video thumbnail for a video.
     *
     * @param filePath
     *         the path of the video.
     * @param kind
     *         the kind of the thumbnail to create. One of
     *         {@link android.provider.MediaStore.Video.Thumbnails#MICRO_KIND}
     *         and {@link android.provider.MediaStore.Video.Thumbnails#MINI_KIND}.
     * @param  width the width and height of the generated image for MICRO_KIND
     * @return A Bitmap, or null if failed.
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind, int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, new Integer(kind), new Integer(width)}, null, changeQuickRedirect, true, 1960, new Class[]{String.class, int.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network sources go through the overload that takes a header map, here empty; local
            // paths use the plain path overload.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // A negative time lets the retriever return any frame it considers representative
            // instead of one at a fixed position.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            // Release runs whether or not a frame was read, so the retriever is freed on every
            // path.
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        // A corrupt or unreadable source leaves bitmap null here, since both exception handlers
        // only print.
        if (bitmap == null) return null;
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int max = Math.max(w, h);
            // MINI_KIND caps the longer side at 512 and keeps the ratio: a 1920x1080 frame gives
            // scale 512/1920 ≈ 0.267 and becomes 512x288; smaller frames are returned unscaled.
            if (max > 512) {
                float scale = 512f / max;
                int w1 = Math.round(scale * w);
                int h1 = Math.round(scale * h);
                bitmap = Bitmap.createScaledBitmap(bitmap, w1, h1, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND center-crops and scales to a width-by-width square and recycles the
            // source bitmap; any other kind returns the frame at full size.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, width,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
    
    /**
     * 返回copy的图片路径
     * @param pathTOImage
     * @return
     */
    public static String copy2AndGetOfficialDestFile(String pathTOImage){
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{pathTOImage}, null, changeQuickRedirect, true, 1961, new Class[]{String.class}, String.class);
    	if (result.isSupported) {
			    return (String) result.result;
		    }
    	// Copies the image into the current user's attachment directory, naming it with the
    	// current time in milliseconds plus the source extension, and returns the new path;
    	// "/x/a.png" becomes "<attach dir>/<millis>.png".
    	File originImageFile = new File(pathTOImage);

    	String comment="";
    	comment+= System.currentTimeMillis();
    	String extension = MediaUtil.getExtensionName(pathTOImage);
    	// getExtensionName hands back its input unchanged when there is no usable extension, so
    	// equality with the path means the new name gets no extension.
    	String fileName=ConstantUtil.getCurrentUserAttachDirPath()+File.separator+comment+(extension.equals(pathTOImage) ? "" : extension);
    	File destFile=new File(fileName);
    	FileUtils.copyFile(originImageFile, destFile);
    	return fileName;
    }

    public static String getExtensionName(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, null, changeQuickRedirect, true, 1962, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the extension with a leading dot, or the input itself when none is found:
        // "photo.jpg" gives ".jpg", while "photo", "photo.", "" and null come back unchanged.
        if ((filename != null) && (filename.length() > 0)) {
            int lastIndexOf = filename.lastIndexOf('.');
            // A dot in the last position is rejected, so "photo." does not yield an empty
            // extension.
            if ((lastIndexOf > -1) && (lastIndexOf < (filename.length() - 1))) {
                String substring = filename.substring(lastIndexOf + 1);
                if (!substring.contains(".")) {
                    return "."+filename.substring(lastIndexOf + 1);
                }
                return filename.substring(lastIndexOf + 1);
            }
        }
        return filename;
    }

    /**
     * 获取视频的时长
     * @param videoFile
     * @return
     */
    public static String getDuration(File videoFile){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoFile}, null, changeQuickRedirect, true, 1963, new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Unlike createVideoThumbnail, failures from setDataSource are not caught and reach
            // the caller; the returned string may be null when the file has no duration metadata.
            retriever.setDataSource(videoFile.getAbsolutePath());
            //获得播放时长（单位：毫秒）
            String str = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return str;
        } finally {
            try {
                // The retriever is released both after the return value is read and when
                // setDataSource throws.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

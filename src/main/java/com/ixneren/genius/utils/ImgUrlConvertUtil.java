/*
 * Downloads an image over HTTP and decodes it at reduced size. Writes a Bitmap as PNG into a
 * genius_linkres folder under the external storage root that getSDPath returns.
 */
package com.ixneren.genius.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import com.velnolio.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片url转图片工具类
 */

public class ImgUrlConvertUtil {

    /**
     * 通过图片URL得到Bitmap对象
     *
     * @param url 图片url
     * @return
     */
    public static final Bitmap returnBitMap(String url) {
        // This does blocking network I/O on the calling thread, so it must run off Android's main
        // thread. It returns null when the URL is malformed, the connection fails or the data
        // cannot be decoded.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            //使用默认缓冲区大小
            BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
            // inSampleSize 2 halves each side, so an 800x600 image decodes to 400x300, a quarter
            // of the pixels.
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            //缩小为原图的一半
            bitmapOptions.inSampleSize = 2;
            //解码时使用的padding区域
            Rect padding = new Rect(0, 0, 0, 0);
            bitmap = BitmapFactory.decodeStream(bufferedInputStream, padding, bitmapOptions);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are released whether decoding succeeded or not.
            IOUtils.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 保存文件
     *
     * @param bm       bitmap对象
     * @param fileName 本地图片文件名
     */
    public static File saveFile(Bitmap bm, String fileName) throws IOException {
        String path = getSDPath() + File.separator + "genius_linkres" + File.separator;
        File root = new File(path);
        // mkdir creates only the last folder, so this depends on the storage root already
        // existing.
        if (!root.exists()) {
            root.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // A null bitmap still leaves an empty file at the path. PNG is lossless, so the quality
        // value 80 has no effect.
        if (bm != null)
            bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * 获取SD卡路径
     *
     * @return
     */
    public static String getSDPath() {
        File sdDir = null;
        // Returns null unless external storage is in the mounted read-write state.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();  //获取根目录
        }
        return sdDir != null ? sdDir.toString() : null;
    }
}

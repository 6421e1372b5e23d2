/*
 * Builds the on-disk paths for downloaded books under the local books folder, and turns a
 * downloaded book file into a usable one. decOrUnZip is the entry point. A .pdf path goes straight
 * through the native dec call, and any other path is extracted as a zip archive on an AsyncTask,
 * whose onPostExecute runs the same call on the extracted PDF. In both cases a return of 1 hands
 * the file at the source path plus "ca" to the callback. workingId, held by the getInstance
 * singleton, stops a second start for the same book until workDone clears it.
 */
package com.ixneren.genius.utils;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.dec.dec;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.model.GeniusExtrasInfo;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 *
 * 功能：教材文件解压、解密及路径处理工具类
 */
public class GeniusBookUtil {
     private static final String TAG =  GeniusBookUtil.class.getSimpleName()+" jdoe";
     private static GeniusBookUtil instance;

     /**
      * Book currently being handled, kept in a static field rather than on the singleton, so every
      * caller reads and writes the same value.
      */
     public static GeniusBookItem currentBookItem;

    /**
     * CopyOnWriteArrayList lets readers iterate these shared lists while another thread adds or
     * removes items without a ConcurrentModificationException; each write copies the backing
     * array.
     */
    public static List<GeniusExtrasInfo> geniusExtrasInfos = new CopyOnWriteArrayList<>();

    public static List<AnnotationInfo> extra_annotations = new CopyOnWriteArrayList<>();

     private GeniusBookUtil() {
     }

     /**
      * Every call takes the class lock, so only one instance is created even when threads race;
      * later calls return the stored instance.
      */
     public static GeniusBookUtil getInstance() {
          synchronized (GeniusBookUtil.class) {
               if (instance == null) {
                    synchronized (GeniusBookUtil.class) {
                         instance = new GeniusBookUtil();
                    }
               }
          }
          return instance;
     }


    /**
     * 获取资源路径
     */
    public static String getResourceFileDirPath(@NonNull GeniusBookItem bookItem){
        // Example: book id 12 gives LOCAL_BOOKS_FOLDER/12/resources/12/attachments/ with a
        // trailing separator. This is the folder unZipFolder fills with non-XML, non-PDF entries
        // when the archive sits in the book's folder.
        String bookResFileDirPath = transformBookFolder(bookItem)+File.separator+"resources"+File.separator+bookItem.getBook_id()+File.separator+"attachments"+File.separator;
        return bookResFileDirPath;
    }


    /**
     * 教材资源文件夹
     *
     * @param bookItem
     * @return
     */
    public static String transformBookFolder(@NonNull GeniusBookItem bookItem) {
        // Each book gets its own subfolder named by its book id, and the other path helpers build
        // on this one.
        String bookfile = GeniusConstant.LocalPath.LOCAL_BOOKS_FOLDER +File.separator+bookItem.getBook_id();
        return bookfile;
    }


    /**
     * 教材文件路径
     *
     * @param bookItem
     * @return
     */
    public static String transformBookPath(@NonNull GeniusBookItem bookItem) {
        String bookPathURL = "";
        String bookUrl = bookItem.getBook_download_url();
        // A null or empty download URL yields "" instead of a path, so callers must check for the
        // empty string before using the result.
        if (TextUtils.isEmpty(bookUrl)) {  //没有下载链接时不拼路径
            bookPathURL = "";
        } else {
            bookPathURL = bookItem.getFile_name();
            //处理bookPathURL
            String bookFolder = transformBookFolder(bookItem);
            // Example: book id 12 with file name a.zip gives LOCAL_BOOKS_FOLDER/12/a.zip.
            bookPathURL = bookFolder + File.separator + bookPathURL;
        }
        return bookPathURL;
    }

    /**
     * 判断教材资源是否有效
     *
     * @param resourceBean
     * @return
     */
    public static boolean isBookValid(GeniusBookItem resourceBean) {
        boolean valid = true;
        String localPath = resourceBean.getDecodedPath();
        //检查本地文件是否存在
        File file = new File(localPath);
        // Validity depends only on whether a file exists at the decoded path; its content is not
        // checked.
        if (!file.exists()) {
            return false;
        }
        return valid;
    }

    /**
     * Id of the book being decoded or extracted; the empty string set by workDone means nothing is
     * in progress.
     */
    private String workingId;

    public String getWorkingId() {
        return workingId;
    }

    /**
     * 解压或解密文件
     *
     * @param bookId
     * @param tempPath
     * @param callback
     */
    public void decOrUnZip(String bookId,String tempPath, BookUtilCallback callback) {
        // A repeated call for the same book while its work is still running returns at once, so a
        // second run is not started.
        if (TextUtils.equals(bookId,workingId)){
            return;
        }
        workingId = bookId;
        //非pdf文件按压缩包处理
        if (!tempPath.endsWith(".pdf")) {
            try {
                unZipFolder(bookId,tempPath,callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The PDF branch runs synchronously on the calling thread: the native call reads
            // tempPath and writes tempPath plus "ca", e.g. /x/b.pdf to /x/b.pdfca.
            int decrypt = dec.nativeDecFile(tempPath, tempPath + "ca");
            LogUtil.d(TAG, "nativeDecFile " + decrypt);
            File decFile = new File(tempPath + "ca");
            // The MD5 values of input and output are only logged for comparison and do not affect
            // the result.
            LogUtil.d(TAG, ConstantUtil.getFileMD5(new File(tempPath)) + " nativeDecFile  " + ConstantUtil.getFileMD5(decFile));
            // Only a return of 1 counts as success; any other value skips the callback without an
            // error report, and workDone runs either way.
            if (callback!=null&&decrypt==1) {
                callback.onDecoded(decFile.getAbsolutePath());
            }
            workDone();
        }
    }

    private void unZipFolder(String bookId,String filePath,BookUtilCallback callback) {
        // Extraction runs in doInBackground, off the main thread. Its return value, the path of
        // the last PDF entry or null, goes to onPostExecute on the main thread, which runs the
        // native call.
        AsyncTask task = new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                ZipFile zipFile = null;
                try {
                    Log.d(TAG, "unZipFolder " + filePath);
                    // Entry names are read as GBK, so archives with Chinese file names keep those
                    // names.
                    zipFile = new ZipFile(filePath, "GBK");
                    Enumeration enumeration = zipFile.getEntries();
                    // Example: filePath /b/12/a.zip gives parent /b/12, XML folder /b/12/a (the
                    // path without its extension) and attachment folder
                    // /b/12/resources/12/attachments.
                    String parentFile = filePath.substring(0, filePath.lastIndexOf("/"));//解压文件的父目录
                    File pfile = new File(parentFile);//解压文件的父目录
                    File xmlfile = new File(filePath.substring(0, filePath.lastIndexOf(".")));//配置文件的父目录
                    File attachmentFile =  new File(parentFile+File.separator+"resources"+File.separator+bookId+File.separator+"attachments");
                    InputStream is = null;
                    String pdfPath = null;
                    while (enumeration.hasMoreElements()) {
                        ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                        String zippedFile = zipEntry.getName();
                        Log.d(TAG, "unZipFolder fileName " + zippedFile);
                        // Directory entries are skipped, since the target folders are created as
                        // each file needs them.
                        if (!zipEntry.isDirectory()) {
                            //去掉目录部分，只保留文件名
                            int lastSlash = zippedFile.lastIndexOf('/');
                            // Entries are flattened, so docs/img/p1.png becomes p1.png; two
                            // entries with the same name in different folders land in one file,
                            // and the later one wins.
                            if (lastSlash > 0) {
                                zippedFile = zippedFile.substring(lastSlash + 1);
                            }
                            boolean isxml = zippedFile.endsWith(".xml");
                            boolean ispdf = zippedFile.endsWith(".pdf");
                            File newFile;
                            // Files are routed by extension: XML goes to the folder named after
                            // the archive, PDF next to the archive, and anything else to the
                            // attachments folder.
                            if (isxml) {
                                xmlfile.mkdirs();
                                newFile = new File(xmlfile,zippedFile);
                            } else if (ispdf) {
                                pfile.mkdirs();//创建父目录
                                newFile =new File(pfile, zippedFile);
                                // If the archive holds several PDFs, only the last one extracted
                                // is returned and decoded.
                                pdfPath = newFile.getAbsolutePath();
                            } else {
                                attachmentFile.mkdirs();//创建资源父目录
                                newFile =new File(attachmentFile, zippedFile);
                            }
                            newFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(newFile);
                            try {
                                int temp = 0;
                                byte[] by = new byte[1024];
                                is = zipFile.getInputStream(zipEntry);
                                // Copies in 1 KB chunks; the finally block closes both streams
                                // after each entry even if the copy fails.
                                while ((temp = is.read(by)) != -1) {
                                    fos.write(by, 0, temp);
                                    fos.flush();
                                }
                            } finally {
                                IOUtils.closeQuietly(is);
                                IOUtils.closeQuietly(fos);
                            }
                        }
                    }

                    // Only reached when every entry was copied, because an IOException jumps to
                    // the catch blocks, so the archive is deleted only after a full extraction.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //删除压缩文件
                    new File(filePath).delete();
                    return pdfPath;

                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    // On failure the busy id is cleared here and null is returned, so
                    // onPostExecute skips the native call and clears it again.
                    workDone();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    workDone();
                } finally {
                    // Closes the archive on success and on failure alike.
                    IOUtils.closeQuietly(zipFile);
                }
                return null;
            }

            // Both cancellation callbacks clear the busy id, so a later call for the same book can
            // start.
            @Override
            public void onCancelled(Object o) {
                super.onCancelled(o);
                workDone();
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                workDone();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A null result becomes "", which skips decoding; otherwise the extracted
                // /b/12/x.pdf is read and /b/12/x.pdfca is written.
                String decPath = o == null ? "" : o + "";
                if (!TextUtils.isEmpty(decPath)) {
                    int decrypt = dec.nativeDecFile(decPath, decPath + "ca");
                    Log.d(TAG, decPath + " unZipFolder " + decrypt + " " + ConstantUtil.getFileMD5(new File(decPath + "ca")));
                    if (callback!=null&&decrypt==1) {
                        callback.onDecoded(decPath + "ca");
                    }
                }
                // Runs after every completed task, whether or not decoding succeeded.
                workDone();
            }
        };
        task.execute();

    }

    private void workDone() {
        workingId = "";
    }

    /**
     * 判断是否包含特殊字符
     */
    public static boolean isSpecialChar(String str) {
        // Returns true as soon as any one character matches: a space, underscore, ASCII
        // punctuation, full-width Chinese punctuation, or a newline, carriage return or tab. The
        // ASCII hyphen is not in the set, so "a-b" gives false while "a b" gives true.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }


    /**
     * 判断是否包含特殊字符（不含括号）
     */
    public static boolean isSpecialCharExcludeBracket(String str) {
        // Same set as isSpecialChar without the ASCII ( ) and the full-width （）, while square
        // brackets and 【】 still match. Example: "a(b)" gives false here but true in isSpecialChar.
        String regEx = "[ _`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
}

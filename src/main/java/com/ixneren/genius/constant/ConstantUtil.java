/*
 * Static helpers shared across the app, resolved through the application instance. They cover
 * resource lookups, date parsing and formatting, string cleanup, an input filter, MD5 hashing and
 * video thumbnails. They also map between server note type names, local note types, annotation
 * codes, line styles, colors, brush sizes and icons. Most of these mappings come in pairs that
 * must stay in step with each other and with GeniusConstant, such as convert2GeniusNoteType with
 * convert2GeniusNoteName, or convert2LineTypeName with convert2LineType. Each mapping returns a
 * fixed default for an unknown input instead of throwing. getExtraDrawable blocks on the network
 * and requestLocation registers callbacks; see their comments.
 */
package com.ixneren.genius.constant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.velnolio.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 常用工具：资源、时间、MD5、笔记类型与批注类型、线型、颜色、画笔的对照
 */
public class ConstantUtil {
    private static final String TAG = ConstantUtil.class.getSimpleName();

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 划线颜色（颜色资源id），下标即上传的 line_color：红、黄、绿、蓝、紫
     */
    public static final int[] colorIds = {
            R.color.color_red,
            R.color.color_yellow,
            R.color.color_green,
            R.color.color_blue,
            R.color.color_purple
    };

    /**
     * 划线类型，下标为编辑框的顺序（直线、虚线、波浪线、荧光笔），值为保存及绘制用的类型
     * （0 荧光笔、1 直线、2 波浪线、3 虚线，见 pdflib LineationAnnotation）
     */
    public static final int[] lineTypes = {1, 3, 2, 0};

    // ------------------------------------ 资源 ------------------------------------

    public static int getColor(int colorId) {
        return ContextCompat.getColor(ReaderBaseApplication.getInstance(), colorId);
    }

    public static String getString(int stringId) {
        return ReaderBaseApplication.getInstance().getString(stringId);
    }

    public static Drawable getDrawable(int drawableId) {
        // Drawables are loaded with the application context, so theme attributes resolve against
        // the app theme, not an activity's.
        return ContextCompat.getDrawable(ReaderBaseApplication.getInstance(), drawableId);
    }

    // ------------------------------------ 时间 ------------------------------------

    /**
     * "yyyy-MM-dd HH:mm:ss"（月、日可不补零）转毫秒，无法解析时为0
     */
    public static long convert2MilliSecondTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is made per call because the class is not safe to share
            // across threads. Parsing uses the default time zone, and text without the time part
            // throws and yields 0.
            return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            LogUtil.e(TAG, "convert2MilliSecondTime " + time);
            return 0;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String convert2NormalTime(Date date) {
        // Uses the same pattern, locale and time zone that convert2MilliSecondTime parses with, so
        // the two round-trip to the second.
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String convert2NormalShortTime(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return convert2NormalTime(new Date());
    }

    /**
     * time（以 yyyy-MM-dd 开头）是否是今天
     */
    public static boolean isToday(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            // parse reads only the leading date and ignores the rest; both dates are then
            // reformatted and compared as strings in the default time zone.
            Date date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(time);
            return convert2NormalShortTime(date).equals(convert2NormalShortTime(new Date()));
        } catch (ParseException e) {
            return false;
        }
    }

    // ------------------------------------ 字符串 ------------------------------------

    /**
     * 去掉括号（半角或全角）及其中的内容，如 "一年级1班(2018级)" 为 "一年级1班"
     */
    public static String removeParenthesis(String text) {
        if (text == null) {
            return "";
        }
        // Either opening bracket pairs with either closing one, so a mixed pair also goes: 'a(b）c'
        // gives 'ac'. An unclosed bracket is left alone.
        return text.replaceAll("[(（][^)）]*[)）]", "");
    }

    /**
     * content不为空且包含key
     */
    public static boolean unEmptyHasKey(String content, String key) {
        return !TextUtils.isEmpty(content) && key != null && content.contains(key);
    }

    /**
     * 去掉空格、制表符与换行
     */
    public static String replaceBlank(String text) {
        if (text == null) {
            return "";
        }
        // Removes every whitespace character, so 'a b' followed by a line break and 'c' becomes
        // 'abc'.
        return text.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * 禁止输入特殊字符：只接受字母、数字、下划线，以及测试环境入口用到的 #
     */
    public static void setExitTextInhibitSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Only ASCII letters, digits, '_' and '#' pass, so pasting 'ab-c#1' inserts
                    // 'abc#1' and any Chinese character is dropped.
                    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '#') {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Returning null accepts the input unchanged; the kept string replaces the
                // inserted range.
                return changed ? kept.toString() : null;
            }
        };
        // setFilters replaces the whole filter array, so any filter set earlier on this EditText,
        // such as a length limit, is removed.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Activity仍然可用（未被回收、未结束、未销毁）
     */
    public static boolean isValidContext(WeakReference<Activity> reference) {
        if (reference == null || reference.get() == null) {
            return false;
        }
        Activity activity = reference.get();
        if (activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists from API 17 on, so on older versions an activity that is not
        // finishing counts as valid.
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    // ------------------------------------ MD5 ------------------------------------

    /**
     * 字符串UTF-8字节的MD5，32位小写十六进制
     */
    public static String md5(String text) {
        try {
            // Any failure, including null text, is caught and yields an empty string; a success is
            // always 32 characters for the 16-byte digest.
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 文件的MD5，32位小写十六进制；文件不存在或读取失败时为空字符串
     */
    public static String getFileMD5(File file) {
        // Directories and missing files are rejected before any stream is opened.
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks, so large files are hashed without loading them whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Close failures are ignored, so they cannot replace the value already being returned.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking to 0..255 and padding to two digits keeps every byte exactly two characters;
            // 0x0A becomes 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ------------------------------------ 文件 ------------------------------------

    /**
     * 当前用户的附件（资源）目录：<files>/users/<登录名>/resources
     */
    public static String getCurrentUserAttachDirPath() {
        // Built from the logged-in user's login name, so the path changes when the user changes.
        return GeniusUserUtil.transformUserResFolder(GeniusUserManager.INSTANCE.getLoginName());
    }

    /**
     * 视频的缩略图：截取一帧保存在视频旁边（<视频路径>.jpg），返回其路径；无法截取时为空字符串
     */
    public static String convert2ThumblePicture(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return "";
        }
        // The thumbnail path is the full video path plus the picture suffix, so 'a.mp4' gets a
        // sibling named 'a.mp4' followed by that suffix.
        File thumb = new File(videoPath + GeniusConstant.FILE_FORMAT_PICTURE);
        // An existing thumbnail is returned as is, so a video replaced under the same path keeps
        // its earlier thumbnail.
        if (thumb.exists()) {
            return thumb.getPath();
        }
        // MINI_KIND asks for a reduced-size frame; null means no frame could be decoded.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumb);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return thumb.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ------------------------------------ 笔记类型 ------------------------------------

    /**
     * 服务器笔记类型名称转本地笔记类型，无法识别时为 ANNOTATION_TYPE_UNKNOWN(-1000)
     */
    public static int convert2GeniusNoteType(String noteTypeName) {
        // A switch on a null String throws, so null is handled first.
        if (noteTypeName == null) {
            return GeniusConstant.ANNOTATION_TYPE_UNKNOWN;
        }
        // Must stay the inverse of convert2GeniusNoteName; a new type also needs entries in
        // convert2AnnotationType, convert2FolderName and getSelectorDrawable.
        switch (noteTypeName) {
            case GeniusConstant.ANNOTATION_NOTELINE:
                return GeniusConstant.ANNOTATION_TYPE_LINE;
            case GeniusConstant.ANNOTATION_NOTETEXTBOX:
                return GeniusConstant.ANNOTATION_TYPE_TEXT;
            case GeniusConstant.ANNOTATION_NOTEVIDEO:
                return GeniusConstant.ANNOTATION_TYPE_VIDEO;
            case GeniusConstant.ANNOTATION_NOTEIMAGE:
                return GeniusConstant.ANNOTATION_TYPE_IMAGE;
            case GeniusConstant.ANNOTATION_NOTEAUDIO:
                return GeniusConstant.ANNOTATION_TYPE_AUDIO;
            case GeniusConstant.ANNOTATION_FILE:
                return GeniusConstant.ANNOTATION_TYPE_FILE;
            case GeniusConstant.ANNOTATION_FREEBRUSH:
                return GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH;
            case GeniusConstant.ANNOTATION_NOTELINK:
                return GeniusConstant.ANNOTATION_TYPE_NOTELINK;
            default:
                return GeniusConstant.ANNOTATION_TYPE_UNKNOWN;
        }
    }

    /**
     * 本地笔记类型转服务器笔记类型名称，无法识别时为空字符串
     */
    public static String convert2GeniusNoteName(int noteType) {
        switch (noteType) {
            case GeniusConstant.ANNOTATION_TYPE_LINE:
                return GeniusConstant.ANNOTATION_NOTELINE;
            case GeniusConstant.ANNOTATION_TYPE_TEXT:
                return GeniusConstant.ANNOTATION_NOTETEXTBOX;
            case GeniusConstant.ANNOTATION_TYPE_VIDEO:
                return GeniusConstant.ANNOTATION_NOTEVIDEO;
            case GeniusConstant.ANNOTATION_TYPE_IMAGE:
                return GeniusConstant.ANNOTATION_NOTEIMAGE;
            case GeniusConstant.ANNOTATION_TYPE_AUDIO:
                return GeniusConstant.ANNOTATION_NOTEAUDIO;
            case GeniusConstant.ANNOTATION_TYPE_FILE:
                return GeniusConstant.ANNOTATION_FILE;
            case GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH:
                return GeniusConstant.ANNOTATION_FREEBRUSH;
            case GeniusConstant.ANNOTATION_TYPE_NOTELINK:
                return GeniusConstant.ANNOTATION_NOTELINK;
            default:
                return "";
        }
    }

    /**
     * 本地笔记类型转 pdflib 批注类型（AnnotationInfo）：划线1、自由画笔2、文本301、图片302、视频303、
     * 音频304、文件305、链接306；其他类型为 ANNOTATION_TYPE_UNKNOWN
     */
    public static int convert2AnnotationType(int noteType) {
        switch (noteType) {
            case GeniusConstant.ANNOTATION_TYPE_LINE:
                return 1;
            case GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH:
                return 2;
            case GeniusConstant.ANNOTATION_TYPE_TEXT:
                return 301;
            case GeniusConstant.ANNOTATION_TYPE_IMAGE:
                return 302;
            case GeniusConstant.ANNOTATION_TYPE_VIDEO:
                return 303;
            case GeniusConstant.ANNOTATION_TYPE_AUDIO:
                return 304;
            case GeniusConstant.ANNOTATION_TYPE_FILE:
                return 305;
            case GeniusConstant.ANNOTATION_TYPE_NOTELINK:
                return 306;
            default:
                return GeniusConstant.ANNOTATION_TYPE_UNKNOWN;
        }
    }

    /**
     * 分享文件夹的默认名称前缀，如 "图片笔记等"
     */
    public static String convert2FolderName(int noteType) {
        switch (noteType) {
            case GeniusConstant.ANNOTATION_TYPE_LINE:
                return GeniusConstant.LINE_NAME;
            case GeniusConstant.ANNOTATION_TYPE_TEXT:
                return GeniusConstant.TEXT_NAME;
            case GeniusConstant.ANNOTATION_TYPE_IMAGE:
                return GeniusConstant.IMAGE_NAME;
            case GeniusConstant.ANNOTATION_TYPE_VIDEO:
                return GeniusConstant.VIDEO_NAME;
            case GeniusConstant.ANNOTATION_TYPE_AUDIO:
                return GeniusConstant.AUDIO_NAME;
            case GeniusConstant.ANNOTATION_TYPE_NOTELINK:
                return GeniusConstant.LINK_NAME;
            case GeniusConstant.ANNOTATION_TYPE_FREE_BRUSH:
                return GeniusConstant.FREEBRUSH_NAME;
            // File notes and any unrecognized type share the FILE_NAME default.
            default:
                return GeniusConstant.FILE_NAME;
        }
    }

    /**
     * 带封面图的附件笔记：图片、视频
     */
    public static boolean isWithAttachResourceNote(int noteType) {
        return noteType == GeniusConstant.ANNOTATION_TYPE_IMAGE || noteType == GeniusConstant.ANNOTATION_TYPE_VIDEO;
    }

    /**
     * 图片笔记，附件本身即封面
     */
    public static boolean isWithImagePictureResourceNote(int noteType) {
        return noteType == GeniusConstant.ANNOTATION_TYPE_IMAGE;
    }

    // ------------------------------------ 划线 ------------------------------------

    /**
     * 划线类型转服务器名称
     */
    public static String convert2LineTypeName(int lineType) {
        switch (lineType) {
            case 0:
                return GeniusConstant.ANNOTATION_HIGHTLIGHTLINE;
            case 2:
                return GeniusConstant.ANNOTATION_WAVYLINE;
            case 3:
                return GeniusConstant.ANNOTATION_DOTTEDLINE;
            case 1:
            // 1 and every unknown value map to the full line, so
            // convert2LineType(convert2LineTypeName(t)) returns t for 0..3 and returns 1 for
            // anything else, such as 7.
            default:
                return GeniusConstant.ANNOTATION_FULLLINE;
        }
    }

    /**
     * 服务器划线名称转划线类型，无法识别时为直线
     */
    public static int convert2LineType(String lineTypeName) {
        // Unknown or null names give 1, the full line.
        if (GeniusConstant.ANNOTATION_HIGHTLIGHTLINE.equals(lineTypeName)) {
            return 0;
        } else if (GeniusConstant.ANNOTATION_WAVYLINE.equals(lineTypeName)) {
            return 2;
        } else if (GeniusConstant.ANNOTATION_DOTTEDLINE.equals(lineTypeName)) {
            return 3;
        }
        return 1;
    }

    /**
     * 划线颜色资源id在 colorIds 中的下标，不在其中时为0
     */
    public static int getColorIndex(int colorId) {
        for (int i = 0; i < colorIds.length; i++) {
            if (colorIds[i] == colorId) {
                return i;
            }
        }
        // 0 is also the index of the first color, so an unknown id cannot be told apart from it.
        return 0;
    }

    // ------------------------------------ 自由画笔 ------------------------------------

    /**
     * 画笔颜色值在 GeniusConstant.ANNOTATION_LINE_COLOR_TYPE 中的下标，不在其中时为0
     */
    public static int indexOfColorId(int color) {
        for (int i = 0; i < GeniusConstant.ANNOTATION_LINE_COLOR_TYPE.length; i++) {
            if (GeniusConstant.ANNOTATION_LINE_COLOR_TYPE[i] == color) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 画笔粗细在 GeniusConstant.lineSize 中的下标（按整数比较，保存时已取整），不在其中时为0
     */
    public static int indexOfPaintWidthId(float width) {
        for (int i = 0; i < GeniusConstant.lineSize.length; i++) {
            // Both sides are truncated, so a saved width of 3.7 matches an entry of 3.0 or 3.5.
            if ((int) GeniusConstant.lineSize[i] == (int) width) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 下标对应的画笔颜色值，越界时取第一个
     */
    public static int getPaintColor(int index) {
        int[] colors = GeniusConstant.ANNOTATION_LINE_COLOR_TYPE;
        // Out-of-range indices such as -1 or the array length fall back to index 0.
        return colors[index >= 0 && index < colors.length ? index : 0];
    }

    /**
     * 下标对应的画笔粗细，越界时取第一个
     */
    public static float getPaintWidth(int index) {
        float[] sizes = GeniusConstant.lineSize;
        // Same fallback as getPaintColor: an invalid index gives the first width.
        return sizes[index >= 0 && index < sizes.length ? index : 0];
    }

    // ------------------------------------ 图标 ------------------------------------

    /**
     * 笔记图标，选中与未选中两种状态；文件笔记按 fileType（word/excel/ppt/pdf/link）区分
     */
    public static Drawable getSelectorDrawable(int noteType, String fileType) {
        int index;
        switch (noteType) {
            case GeniusConstant.ANNOTATION_TYPE_TEXT:
                index = GeniusConstant.ANNOTATION_TYPE_TEXT_INDEX;
                break;
            case GeniusConstant.ANNOTATION_TYPE_IMAGE:
                index = GeniusConstant.ANNOTATION_TYPE_IMAGE_INDEX;
                break;
            case GeniusConstant.ANNOTATION_TYPE_VIDEO:
                index = GeniusConstant.ANNOTATION_TYPE_VIDEO_INDEX;
                break;
            case GeniusConstant.ANNOTATION_TYPE_AUDIO:
                index = GeniusConstant.ANNOTATION_TYPE_AUDIO_INDEX;
                break;
            case GeniusConstant.ANNOTATION_TYPE_NOTELINK:
                index = GeniusConstant.ANNOTATION_TYPE_NOTELINK_INDEX;
                break;
            default:
                // Every other type, including line and free brush notes, goes through
                // fileTypeIndex, which ends at the link icon when fileType matches no file kind.
                index = fileTypeIndex(fileType);
                break;
        }
        StateListDrawable drawable = new StateListDrawable();
        // The selected state must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, getDrawable(GeniusConstant.ANNOTATION_ICON_IDS[index]));
        drawable.addState(new int[]{}, getDrawable(GeniusConstant.ANNOTATION_ICON_UNSELECT_IDS[index]));
        return drawable;
    }

    private static int fileTypeIndex(String fileType) {
        // Comparing from the constant side lets a null fileType fall through to the link index.
        if (GeniusConstant.WORD.equals(fileType)) {
            return GeniusConstant.ANNOTATION_TYPE_WORD_INDEX;
        } else if (GeniusConstant.EXCEL.equals(fileType)) {
            return GeniusConstant.ANNOTATION_TYPE_EXCEL_INDEX;
        } else if (GeniusConstant.PPT.equals(fileType)) {
            return GeniusConstant.ANNOTATION_TYPE_PPT_INDEX;
        } else if (GeniusConstant.PDF.equals(fileType)) {
            return GeniusConstant.ANNOTATION_TYPE_PDF_INDEX;
        }
        return GeniusConstant.ANNOTATION_TYPE_PCLINK_INDEX;
    }

    /**
     * 点读音频的图标
     */
    public static Drawable getResDrawable() {
        // The fileType argument is ignored for audio notes.
        return getSelectorDrawable(GeniusConstant.ANNOTATION_TYPE_AUDIO, "");
    }

    /**
     * 习题图标：同步下载 iconUrl（在工作线程调用），失败时用链接图标
     */
    public static Drawable getExtraDrawable(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(iconUrl).openConnection();
                // Each timeout is 10 seconds, so a slow host can block the caller for the connect
                // timeout plus the timeout of each read.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // A stream that is not a decodable image gives a null bitmap, which also falls
                // back to the link icon.
                if (bitmap != null) {
                    return new BitmapDrawable(ReaderBaseApplication.getInstance().getResources(), bitmap);
                }
            } catch (Exception e) {
                // Any failure, including NetworkOnMainThreadException when called on the main
                // thread, lands here and falls back to the link icon.
                LogUtil.e(TAG, "getExtraDrawable " + iconUrl + " " + e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Also the result for an empty iconUrl, with no network access at all.
        return getSelectorDrawable(GeniusConstant.ANNOTATION_TYPE_NOTELINK, "");
    }

    // ------------------------------------ 定位 ------------------------------------

    /**
     * 有定位权限时请求一次定位（各个可用的定位方式各一次），结果只记入日志
     */
    public static void requestLocation(Context context) {
        // Only fine location is checked; without it nothing is requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtil.d(TAG, "location " + location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // getProviders(true) lists only enabled providers. Each one gets a single request on
            // the shared listener, with callbacks on the main looper, so several fixes may be
            // logged.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Thrown if the permission is missing at request time, for instance when it is revoked
            // between the check and the request.
            LogUtil.e(TAG, "requestLocation " + e);
        }
    }
}

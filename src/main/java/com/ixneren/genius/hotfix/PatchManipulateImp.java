/*
 * Tells Robust which patch files to load and checks that each file's working copy exists.
 * fetchPatchList scans a robust folder under the app's files directory for paths containing .jar
 * and builds a Patch for each, deriving a local path and a temp path from the file name.
 * verifyPatch accepts every patch. ensurePatchExist copies the local file to the temp path when
 * the copy is missing. The folder and the log tag are static and shared with HotFixCallback.
 */
package com.ixneren.genius.hotfix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.genius.main.MainApplication;
import com.velnolio.utils.FileUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的实现类
 */

public class PatchManipulateImp extends PatchManipulate {


    public static final String TAG_HOT_FIX = "robust";
    /**
     * Evaluated once when the class loads, so MainApplication's instance must already exist then;
     * the path ends with a separator.
     */
    public static final String patchFolder= MainApplication.getInstance().getFilesDir()
            + File.separator + TAG_HOT_FIX + File.separator;

    /**
     * 从指定目录获取所有补丁文件，注：不要再此做补丁文件md5校验，统一放在verifyPatch方法中
     */
    @Override
    public List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = new ArrayList<>();
        try {
            File dir = new File(patchFolder);

            // A missing folder or a plain file yields an empty list.
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    Patch p = new Patch();
                    String localPath = file.getAbsolutePath();
                    int jarExt = localPath.lastIndexOf(".jar");
                    // The local path cuts the path at the last .jar and the temp path cuts it at
                    // the last dot. For patch.jar both become .../patch. For a.jar.bak the local
                    // path is .../a and the temp path is .../a.jar.
                    if (jarExt > 0 ) {
                        p.setLocalPath(localPath.substring(0, jarExt));  //加载原包的路径？localPath
                        int dotIdx = localPath.lastIndexOf(".");  //修改后包的存放路径（差分包）tempPath
                        if (dotIdx != -1) {
                            p.setTempPath(localPath.substring(0, dotIdx));
                            p.setName(file.getName());
                            // The info class name is the app's package name plus a fixed suffix,
                            // so the generated class must live under that package.
                            p.setPatchesInfoImplClassFullName(MainApplication.getInstance().getPackageName()
                                    + ".hotfix.PatchesInfoImpl");//内部生成的类名
                            patches.add(p);
                            Log.i(TAG_HOT_FIX, p.getLocalPath() + " patch " + p.getTempPath());
                        }
                    }


                }
            }

        } catch (Exception e) {
            // Any exception returns the patches gathered up to that point.
            e.printStackTrace();
        }
        return patches;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        //do your verify job
        return true;
    }


    /**
     * 确保源补丁文件存在没有被删除
     */
    @Override
    public boolean ensurePatchExist(Patch patch) {
        // A null patch or an empty local path returns false without touching the disk.
        if (patch != null && !TextUtils.isEmpty(patch.getLocalPath())) {
            Log.i(TAG_HOT_FIX, "ensurePatchExist " + patch.getLocalPath());
            // 源补丁文件存在
            File originalFile = new File(patch.getLocalPath());
            boolean isSourcePatchExists = originalFile.exists() && originalFile.isFile();

            // 差分文件存在
            boolean isDifferencePatchExists;
            File destFile = new File(patch.getTempPath());
            isDifferencePatchExists = destFile.exists();

            // 如果源文件存在，但是差分文件不存在，就复制源补丁文件
            if (isSourcePatchExists && !isDifferencePatchExists) {
                // Copies only when the source exists and the temp copy is missing, so an existing
                // copy is never overwritten.
                FileUtils.copyFile(originalFile, destFile);
            }

            // 重新检测 差分包是否存在
            isDifferencePatchExists = destFile.exists() && destFile.isFile();
            Log.i(TAG_HOT_FIX, isSourcePatchExists + " ensurePatchExist " + isDifferencePatchExists);

            // Both files must exist, and the copy must be a regular file, after the copy attempt.
            return isSourcePatchExists && isDifferencePatchExists;
        }
        return false;

    }



}

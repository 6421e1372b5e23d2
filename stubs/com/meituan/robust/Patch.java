// Stand-in for the Meituan Robust runtime (not served by any registry): a patch description; nothing loads it.
package com.meituan.robust;

import java.io.File;

public class Patch {
    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;
    private boolean appliedSuccess;

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath + ".jar";
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath + "_temp.jar";
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setPatchesInfoImplClassFullName(String name) {
        this.patchesInfoImplClassFullName = name;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        this.appliedSuccess = appliedSuccess;
    }

    public void delete(String path) {
        new File(path).delete();
    }

    @Override
    public String toString() {
        return name + " " + localPath + " " + patchesInfoImplClassFullName + " applied=" + appliedSuccess;
    }
}

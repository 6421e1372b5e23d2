// Stand-in for the Meituan Robust runtime (not served by any registry): no patch is ever loaded.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    Object accessDispatch(String methodName, Object[] args);

    boolean isSupport(String methodName, Object[] args);
}

/*
 * Runnable that reports the wheel's current selection: run passes loopView.getSelectedItem() to
 * loopView.onItemSelectedListener, unless PatchProxy reports the call as supported, in which case
 * it returns first.
 */
package com.ixneren.genius.book.detail.view.loopview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnItemSelectedRunnable implements Runnable {

	public static ChangeQuickRedirect changeQuickRedirect;
	final LoopView loopView;

	OnItemSelectedRunnable(LoopView loopview) {
		loopView = loopview;
	}

	@Override
	public final void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1356, new Class[0], Void.TYPE).isSupported)
			return;
		loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
	}
}

/*
 * Copies the "book_path", "book_id" and "book_name" string extras from the launching intent into
 * the matching fields of a BookDetailActivity when ARouter injects it. An extra that is absent
 * leaves its field null.
 */
package com.ixneren.genius.book.detail.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookDetailActivity$$ARouter$$Autowired implements ISyringe {
  public static ChangeQuickRedirect changeQuickRedirect;

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 404, new Class[]{Object.class}, Void.TYPE).isSupported) {
      return;
    }
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BookDetailActivity, because any other object makes this cast throw
    // ClassCastException.
    BookDetailActivity substitute = (BookDetailActivity)target;
    substitute.mBookPath = substitute.getIntent().getStringExtra("book_path");
    substitute.book_id = substitute.getIntent().getStringExtra("book_id");
    substitute.book_name = substitute.getIntent().getStringExtra("book_name");
  }
}

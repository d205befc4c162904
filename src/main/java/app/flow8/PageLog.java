/*
 * Builds, when invoked, a log line about a CacheEntry: kind 0 reports adding a duplicate by the
 * entry's toString, and any other kind reports a page change by the entry's pageId.
 */
package app.flow8;

import kotlin.jvm.functions.Function0;
import text.TextUtils;

/** Builds log messages about a {@link CacheEntry}. */
public final class PageLog implements Function0 {
  public final int kind;
  public final CacheEntry page;

  public PageLog(CacheEntry page, int kind) {
    this.kind = kind;
    this.page = page;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return "Trying to add a duplicate " + this.page;
      default:
        return TextUtils.concat(
            "ThomasPager pageChangeListener: new page ", this.page.pageId, ", running side effects");
    }
  }
}

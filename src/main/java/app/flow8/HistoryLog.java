/*
 * Builds, when invoked, one of three log lines about a BranchControl's history, picked by kind: 0
 * for addToHistory, 1 for ensureInHistory, and any other value for removeFromHistory. Each branch
 * reads the owner's history list of CacheEntry objects at call time and lists their page ids, so
 * the line shows the history as it is when logged, not when this object was made.
 */
package app.flow8;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/** Builds log messages for history changes of a {@link BranchControl}. */
public final class HistoryLog implements Function0 {
  public final int kind;
  public final String label;
  public final BranchControl owner;

  public HistoryLog(String label, BranchControl owner, int kind) {
    this.kind = kind;
    this.label = label;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          ArrayList history = this.owner.history;
          // The id list is sized from the history, and ids keep history order; e.g. label p2 with
          // entries whose page ids are p1 and p2 gives "ThomasPager BranchControl
          // addToHistory(p2): history=[p1, p2]".
          ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(history, 10));
          int index = 0;
          for (int size = history.size(); index < size; ++index) {
            ids.add(((CacheEntry) history.get(index)).pageId);
          }

          return "ThomasPager BranchControl addToHistory("
              + this.label
              + "): history="
              + ids;
        }

      case 1:
        {
          ArrayList history = this.owner.history;
          ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(history, 10));
          int index = 0;
          for (int size = history.size(); index < size; ++index) {
            ids.add(((CacheEntry) history.get(index)).pageId);
          }

          return "ThomasPager BranchControl ensureInHistory("
              + this.label
              + "): history="
              + ids;
        }

      // Any kind other than 0 or 1, negative values included, lands here and yields the remove
      // message.
      default:
        {
          ArrayList history = this.owner.history;
          ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(history, 10));
          int index = 0;
          for (int size = history.size(); index < size; ++index) {
            ids.add(((CacheEntry) history.get(index)).pageId);
          }

          return "ThomasPager BranchControl removeFromHistory("
              + this.label
              + "): history="
              + ids;
        }
    }
  }
}

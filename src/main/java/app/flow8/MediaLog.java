/*
 * Builds, when invoked, one of five log lines about a MediaModel chosen by kind, each starting
 * with MediaModel[ and the owner's id: 0 reports unmute, 3 a pause because the system is pausing,
 * and any kind outside 0 to 3 reports mute, while 1 and 2 report flag values read from the owner
 * at call time.
 */
package app.flow8;

import kotlin.jvm.functions.Function0;
import app.storage.BuilderUtils;
import text.TextUtils;
import app.utils.MiscUtils;

/** Builds log messages about the state of a {@link MediaModel}. */
public final class MediaLog implements Function0 {
  public final int kind;
  public final MediaModel owner;

  public MediaLog(MediaModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    String id;
    boolean systemPausing;
    switch (kind) {
      case 0:
        return TextUtils.concat("MediaModel[", this.owner.id, "] reconcile \u2192 unmute");
      case 1:
        {
          MediaModel owner = this.owner;
          id = owner.id;
          systemPausing = owner.systemPausing;
          boolean visible = owner.visible;
          // Case 1 reads systemPausing and visible only when invoked, so the line reflects the
          // model's flags at logging time.
          return BuilderUtils.appendFlag(
              MiscUtils.buildWithFlag(
                  "MediaModel[", id, "] JsPause ignored (system=", ", visible=", systemPausing),
              visible,
              ")");
        }

      case 2:
        {
          MediaModel owner = this.owner;
          id = owner.id;
          systemPausing = owner.systemPausing;
          boolean jsPlaying = owner.jsPlaying;
          boolean jsMuted = owner.jsMuted;
          // Case 2 reports systemPausing, jsPlaying and jsMuted; the last two are appended
          // directly onto the builder that buildWithFlag returns.
          return MiscUtils.buildWithFlag(
                  "MediaModel[", id, "] reconcileState: isSystemPausing=", ", jsPlaying=", systemPausing)
              .append(jsPlaying)
              .append(", jsMuted=")
              .append(jsMuted)
              .toString();
        }

      case 3:
        return TextUtils.concat(
            "MediaModel[", this.owner.id, "] reconcile \u2192 pause (system pausing)");
      // The default branch catches every kind except 0 through 3, negative values included.
      default:
        return TextUtils.concat("MediaModel[", this.owner.id, "] reconcile \u2192 mute");
    }
  }
}

/*
 * Base for consent topics: an enabled flag and three Android string resource ids for title,
 * version text and topic id, fixed at construction.
 */
package app.consent;

public abstract class ConsentTopic {
    public final boolean enabled;
    public final int titleResId;
    public final int topicIdResId;
    public final int versionTextResId;

    public ConsentTopic(int titleResId, int versionTextResId, int topicIdResId, boolean enabled) {
        this.enabled = enabled;
        this.titleResId = titleResId;
        this.versionTextResId = versionTextResId;
        this.topicIdResId = topicIdResId;
    }
}

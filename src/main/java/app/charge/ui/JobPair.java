/*
 * Pairs a ContentSource with a Job in two final fields that only the constructor sets.
 */
package app.charge.ui;

import app.coroutines5.ContentSource;
import kotlinx.coroutines.Job;

public final class JobPair {
    public final ContentSource entry;
    public final Job job;

    public JobPair(ContentSource entry, Job job) {
        this.entry = entry;
        this.job = job;
    }
}

/*
 * Pairs two separate MultiValueHolder instances, each created fresh with the holder.
 */
package app.signal;

import holder.MultiValueHolder;

public final class TwoChannelHolder {
    public final MultiValueHolder first = new MultiValueHolder();
    public final MultiValueHolder second = new MultiValueHolder();
}

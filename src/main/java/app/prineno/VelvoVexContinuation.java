/*
 * Resumption frame for VelvoVexDownloader.downloadVelvoVex: on resume it stores the value in
 * result, sets the sign bit of label, and calls the download again with this frame, returning the
 * suspension marker if it suspends again, or otherwise the wrapped map.
 */
package app.prineno;

import com.bravara.lib.data.velvovex.model.VelvoVexDto;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.HashMap;

public final class VelvoVexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VelvoVexDownloader source;

    public VelvoVexContinuation(VelvoVexDownloader velvoVexDownloader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = velvoVexDownloader;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object downloadVelvoVex = this.source.downloadVelvoVex(null, this);
        // The marker has to be checked before the cast below, since it is not a HashMap and must
        // be passed up unchanged.
        if (downloadVelvoVex == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return downloadVelvoVex;
        }
        HashMap hashMap = (HashMap) downloadVelvoVex;
        // A non-null map is wrapped in VelvoVexDto; a null result stays null.
        return hashMap != null ? VelvoVexDto.box_impl(hashMap) : null;
    }
}

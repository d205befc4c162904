/*
 * Keeps the state of a suspended Collector fetch. Its fields carry the intermediate texts, source,
 * config, TTL result and JSON from one suspension point to the next, and invokeSuspend resumes the
 * fetch with this same object.
 */
package app.cache3;

import core.NullabilityKt;

import fetch.FetchSource;

import java.io.Serializable;

import json.JsonValue;

import config.FetchConfig;

import intrinsics.CoroutineSingletons;

import app.collector.Collector;

public final class FetchContinuation extends coroutines.ContinuationImpl {
    // State kept across suspension points.
    public String firstText;
    public String secondText;
    public FetchSource source;
    public FetchConfig config;
    public CacheTtlResult ttlResult;
    public String thirdText;
    public JsonValue json;
    public Object result;
    public int label;
    public final Collector collector;

    public FetchContinuation(Collector collector, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, so fetch can reuse this
        // object instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Serializable fetched = Collector.fetch(this.collector, null, null, null, this);
        // A suspended marker is handed straight back to the caller, and a finished value is
        // wrapped in NullabilityKt.
        if (fetched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetched;
        }
        return new NullabilityKt(fetched);
    }
}

/*
 * Resumption frame for UserRepositoryImpl.fetchFinancialUserData: invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, and calls it again with this frame so it continues
 * from its suspension point.
 */
package app.user.repository;

import app.misc.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public TaggedHolder session;
    public final UserRepositoryImpl repository;

    public ProfileLoadContinuation(UserRepositoryImpl userRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = userRepositoryImpl;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFinancialUserData(this);
    }
}

/*
 * Defines the email-verification destination, reached by two path spellings that differ only in
 * underscore versus hyphen. It needs no feature entry, so featureIds is empty, and it is one of
 * three destinations that return a LinkInterceptor from getInterceptor instead of the base class's
 * null.
 */
package app.destinations;

import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class EmailVerification extends Destination {
    public static final app.destinations.EmailVerification INSTANCE;
    public static final EmptyList featureIds;
    public static final LinkInterceptor interceptor;
    public static final List paths;
    
    static {
        INSTANCE = new app.destinations.EmailVerification();
        String[] pathNames = new String[2];
        pathNames[0] = "profile/email_verification";
        pathNames[1] = "profile/email-verification";
        paths = ArraysKt.asList((Object[])pathNames);
        // The empty list means this destination names no feature entry at all.
        featureIds = EmptyList.INSTANCE;
        interceptor = new LinkInterceptor(27);
    }
    
    public EmailVerification() {
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.destinations.EmailVerification)) {
            return false;
        }
        return true;
    }
    
    @Override
    public List getFeatureIds() {
        // The cast only widens the declared EmptyList field to the List return type.
        return (List)featureIds;
    }
    
    @Override
    public Function2 getInterceptor() {
        return (Function2)interceptor;
    }
    
    @Override
    public List getPaths() {
        return paths;
    }
    
    @Override
    public int hashCode() {
        return 2118181974;
    }
    
    @Override
    public String toString() {
        return "EmailVerification";
    }
}

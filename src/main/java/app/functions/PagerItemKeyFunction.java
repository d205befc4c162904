/*
 * An abstract Function1 subtype that serves as the declared key parameter type of
 * PagerItemDescriptor.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public abstract class PagerItemKeyFunction implements Function1 {
}

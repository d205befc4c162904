/*
 * Interface for objects that expose a kotlinx Flow through flow().
 */
package widget;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    Flow flow();
}

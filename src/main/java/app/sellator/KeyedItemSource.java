/*
 * Adapts a list of strings to kotlin.collections.Grouping, so grouping operations such as
 * eachCount or fold bucket the elements by the connector type parsed from each string.
 */
package app.sellator;

import kotlin.collections.Grouping;
import app.charging.mapping.ConnectorTypeParser;

import java.util.ArrayList;
import java.util.Iterator;

public final class KeyedItemSource implements Grouping {

    public final int kind;
    public final ArrayList items;
    public final ConnectorTypeParser keyer;

    public KeyedItemSource(ArrayList items, ConnectorTypeParser keyer, int kind)
    {
        this.kind = kind;
        this.items = items;
        this.keyer = keyer;
    }

    @Override
    public final Object keyOf(Object obj)
    {
        switch (kind) {
            default:
                return ConnectorTypeParser.parseConnectorType((String)obj);

            case 0:
                return ConnectorTypeParser.parseConnectorType((String)obj);
        }
    }

    @Override
    public final Iterator sourceIterator() {
        switch (kind) {
            default:
                return items.iterator();

            case 0:
                return items.iterator();
        }
    }
}

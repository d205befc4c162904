/*
 * Holds a URL, an interaction id, a timestamp and a string-to-string map of custom properties,
 * copied from the caller's map with null keys skipped and null values turned into empty strings.
 * addCustomProperties appends each stored entry as a Property after the elements of any given
 * array. addPropertiesMap and remove change the map in place, and getPropertiesMap returns that
 * same live map, so callers' edits show up in later calls.
 */
package com.quatato.utils;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.server.entitys.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PropertiesManager implements Serializable {

    private static final long serialVersionUID = -630721674597631924L;

    private HashMap<String, String> propertiesMap = null;
    private String url;
    private String interactionId = "";
    private long timestamp;

    public PropertiesManager(final String absoluteURL, final Map<String, String> map) {
        this.url = absoluteURL;
        propertiesMap = new HashMap<>();

        if (map == null) {
            return;
        }

        // If iterating the caller's map throws, the error is logged and copying stops, keeping the
        // entries already put.
        try {
            for (final Map.Entry<String, String> mapEntry : map.entrySet()) {
                final String k = mapEntry.getKey();
                String v = mapEntry.getValue();
                // A null key has no usable name, so it is logged and dropped rather than stored.
                if (k == null) {
                    OneInternalProvider.getLogger().error(null, () ->
                            "Send custom properties array: key is null");
                    continue;
                }
                if (v == null) {
                    v = "";
                }

                propertiesMap.put(k, v);
            }
        } catch (final Exception exception) {
            OneInternalProvider.getLogger().error(exception, null);
        }
    }

    /**
     * Adding to Property array the relevant custom properties that already
     * exists with an existing Property array.
     *
     * @param properties - existing Property array
     * @return Existing Property array with new added properties set
     */
    public Property[] addCustomProperties(final Property[] properties) {
        final ArrayList<Property> list = new ArrayList<>();

        if (properties != null) {
            Collections.addAll(list, properties);
        }

        // Entries come out in HashMap order, so custom properties follow the given ones in no
        // fixed order.
        for (final Map.Entry<String, String> e : propertiesMap.entrySet()) {
            final String key = e.getKey();
            final String value = e.getValue();
            list.add(new Property(key, value));
        }

        // With a null array and an empty map the result is a zero-length array, never null.
        return list.isEmpty() ? new Property[0] : list.toArray(new Property[list.size()]);
    }

    public void addPropertiesMap(final Map<String, String> properties) {
        // Unlike the constructor, this does not filter null keys or values, and existing keys are
        // overwritten.
        propertiesMap.putAll(properties);
    }

    public String getInteractionId() {
        return interactionId;
    }

    public Map<String, String> getPropertiesMap() {
        return propertiesMap;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void remove() {
        propertiesMap.clear();
    }

    public void setInteractionId(final String interactionId) {
        this.interactionId = interactionId;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(final String url) {
        this.url = url;
    }
}

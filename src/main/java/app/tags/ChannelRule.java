/*
 * Describes a channel tag rule: it fixes the type to CHANNEL and adds a group entry to the JSON
 * map that TagRule.toJsonValue builds.
 */
package app.tags;

import java.util.Set;

import app.ui12.AppUiUtils;

import core.KeyValuePair;

import json.JsonMap;

public final class ChannelRule extends TagRule {
    public final String groupName;

    @Override
    public final JsonMap buildPayload() {
        return AppUiUtils.jsonMapOf(new KeyValuePair("group", this.groupName));
    }

    public ChannelRule(TagAction action, Set tags, String groupName2) {
        super(TagType.CHANNEL, action, tags);
        this.groupName = groupName2;
    }
}

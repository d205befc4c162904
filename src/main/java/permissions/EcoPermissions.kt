/*
 * Holds one consent toggle per topic; the offers topic also carries per-channel acceptances.
 */
package permissions

data class EcoPermissions(
    val isDefault: Boolean,
    val masterTopic: ToggleFlag,
    val profilingTopic: ToggleFlag,
    val commercialDataSharingTopic: ToggleFlag,
    val offersTopic: ChannelPermissions,
    val newEcoProviderTopic: ToggleFlag,
)

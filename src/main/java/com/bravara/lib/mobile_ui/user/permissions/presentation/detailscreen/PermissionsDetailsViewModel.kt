/*
 * Builds the fixed texts of the permission details screen once, during construction, from the
 * navigation route kept in the SavedStateHandle. The route's permissionInfoType string is turned
 * into a PermissionLinkType. A when block then picks the title bar text and the description from
 * StringResources, and for revocation it also picks the phone and email links. The result is
 * written into state, which the screen reads, and nothing changes it afterwards.
 */
package com.bravara.lib.mobile_ui.user.permissions.presentation.detailscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute

import com.bravara.ev.R

import app.ui4.LinkText
import app.permissions5.DetailsScreenTexts
import app.permissions5.PermissionLinkType
import app.resources.StringResources
import app.permissions6.PermissionsDetailRoute

import kotlinx.coroutines.flow.MutableStateFlow

class PermissionsDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    resourcesProvider: StringResources
) : ViewModel() {
    /**
     * Starts as an empty DetailsScreenTexts, but init replaces it before the constructor returns,
     * so the first value any collector sees is already the chosen texts.
     */
    val state: MutableStateFlow<DetailsScreenTexts> = MutableStateFlow(DetailsScreenTexts())
    init {
        val route: PermissionsDetailRoute = savedStateHandle.toRoute()
        // Enum valueOf throws IllegalArgumentException when the route string names no constant, so
        // an unknown type makes creating the ViewModel fail instead of reaching the else branch.
        val linkType = PermissionLinkType.valueOf(route.permissionInfoType)
        when (linkType) {
            // PARTNER and PARTNERS share one branch, and both store PARTNERS as the type.
            PermissionLinkType.PARTNER,
            PermissionLinkType.PARTNERS ->
                state.value =
                    DetailsScreenTexts(
                        type = PermissionLinkType.PARTNERS,
                        titleBarText = resourcesProvider.getString(R.string.permission_detail_screen_partner_title_bar_text),
                        description = resourcesProvider.getString(R.string.permission_detail_screen_partner_description)
                    )

            PermissionLinkType.OFFERS_AND_SERVICES ->
                state.value =
                    DetailsScreenTexts(
                        type = PermissionLinkType.OFFERS_AND_SERVICES,
                        titleBarText = resourcesProvider.getString(R.string.permission_detail_screen_offer_and_service_title_bar_text),
                        description = resourcesProvider.getString(R.string.permission_detail_screen_offer_and_service_description)
                    )

            PermissionLinkType.INTEREST_PROFILE ->
                state.value =
                    DetailsScreenTexts(
                        type = PermissionLinkType.INTEREST_PROFILE,
                        titleBarText = resourcesProvider.getString(R.string.permission_detail_screen_interest_profile_title_bar_text),
                        description = resourcesProvider.getString(R.string.permission_detail_screen_interest_profile_description)
                    )

            // REVOKE and REVOCATION both store REVOCATION as the type, and this is the only branch
            // that sets links.
            PermissionLinkType.REVOKE,
            PermissionLinkType.REVOCATION -> {
                val linkPhoneNumber = resourcesProvider.getString(R.string.permission_detail_screen_revoke_phone_number)
                val linkEmail = resourcesProvider.getString(R.string.permission_detail_screen_revoke_email)
                // The same two strings are used as the link texts and as the format arguments of
                // the description, tagged phone and email.
                val links: Array<LinkText> = arrayOf(
                    LinkText(linkPhoneNumber, "phone", null),
                    LinkText(linkEmail, "email", null)
                )
                state.value =
                    DetailsScreenTexts(
                        type = PermissionLinkType.REVOCATION,
                        titleBarText = resourcesProvider.getString(R.string.permission_detail_screen_revoke_title_bar_text),
                        description = resourcesProvider.getFormattedString(
                            R.string.permission_detail_screen_revoke_description,
                            linkPhoneNumber,
                            linkEmail
                        ),
                        links = links.toSet()
                    )
            }
            else -> {
                // Any other constant gets the partner texts but keeps PARTNER as its type, not
                // PARTNERS.
                state.value =
                    DetailsScreenTexts(
                        type = PermissionLinkType.PARTNER,
                        titleBarText = resourcesProvider.getString(R.string.permission_detail_screen_partner_title_bar_text),
                        description = resourcesProvider.getString(R.string.permission_detail_screen_partner_description)
                    )
            }
        }
    }
}

/*
 * Event carrying the partner program redeemed from a code ending in "s".
 */
package joincode

import voucher2.RedeemPartnerProgram

data class OnSharedCodeRedeem(val redeem: RedeemPartnerProgram) : JoinCodeEvent

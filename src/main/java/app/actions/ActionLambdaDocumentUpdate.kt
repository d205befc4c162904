package app.actions

import app.base.LegalDocument
import app.onboarding.OnboardingStateStore
import app.support3.TypedHolder
import com.bravara.lib.mobile_ui.main.MainActivity
import java.io.Serializable
import java.util.ArrayList

/**
 * The case of the R8-merged action group (app/actions/ActionLambda.kt) that the app reaches: the
 * button of MainActivity's update dialog (kind 2). first is the dialog's TypedHolder, second the
 * MainActivity and third the list of updated legal documents.
 */
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : () -> Any? {

    /**
     * This keeps the same fields with kind moved last, and third is typed Serializable.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Serializable?, kind: Int) :
        this(kind, first, second, third, flag)

    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                val holder = first as TypedHolder
                val mainActivity = second as MainActivity
                val list = third as ArrayList<LegalDocument>?

                holder.build().dismissAllowingStateLoss()

                if (flag) {
                    mainActivity.mainViewModel().run {
                        val preferences = appSettings.preferences
                        mutableLiveData.setValue(false)

                        // Store the current version for every accepted document
                        list?.forEach {
                            // Other document types are ignored, and duplicates rewrite the same
                            // version.
                            if (it == LegalDocument.PRIVACY) {
                                preferences.edit()
                                    .putString("k_privacy_version", OnboardingStateStore.todayKey)
                                    .apply()
                            }

                            if (it == LegalDocument.TERMSOFUSE) {
                                preferences.edit()
                                    .putString("k_user_version", OnboardingStateStore.todayKey)
                                    .apply()
                            }

                            if (it == LegalDocument.AGB) {
                                preferences.edit()
                                    .putString("k_terms_version", OnboardingStateStore.todayKey)
                                    .apply()
                            }
                        }
                    }
                } else {
                    mainActivity.showWhatsNewOrUpdates(list)
                }
            }
        }
        return Unit
    }
}

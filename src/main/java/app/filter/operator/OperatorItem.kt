/*
 * A list row controller for one operator. Its identity and content both rest on the operator code.
 * It matches a search term by a case-insensitive substring test on the company name.
 */
package app.filter.operator

import app.ui5.BaseController
import androidx.databinding.ObservableBoolean
import com.bravara.ev.R
import com.bravara.lib.domain.operator.model.Operator

class OperatorItem(@JvmField val operator: Operator) : BaseController() {
    override fun getViewType(): Int = R.layout.layout_operator_item
    /**
     * Copied from operator.selected at construction; this class does not keep the two in step
     * afterwards.
     */
    @JvmField val selectedState = ObservableBoolean(operator.selected)
    /**
     * True only for another OperatorItem with the same operator code; the selected state is not
     * compared here.
     */
    override fun accepts(other: BaseController): Boolean {
        val operatorItem = other as? OperatorItem
        return operatorItem != null && operator.code == operatorItem.operator.code
    }

    /**
     * Compares only the code, as accepts does, so two rows for the same operator count as
     * unchanged even if their selection differs.
     */
    override fun isSameContent(other: BaseController): Boolean {
        val operatorItem = other as? OperatorItem
        if (operatorItem == null) return false
        return operator.code == operatorItem.operator.code
    }

    /**
     * A null term returns true; otherwise the match ignores case, e.g. the term "power" matches
     * the company "Alpha Power".
     */
    override fun isBlank(searchTerm: String?): Boolean {
        if (searchTerm != null) {
            return operator.company.contains(searchTerm, true)
        }
        return true
    }

}

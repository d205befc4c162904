/*
 * List item for an operator hint row whose identity and content checks both reduce to a type
 * check, so any two hint items count as the same. Its view type is its layout resource id.
 */
package app.filter.operator;

import com.bravara.ev.R;

import app.ui5.BaseController;

public final class OperatorHintItem extends BaseController {
    public final int layoutRes = R.layout.layout_operator_hint_item;

    @Override
    public final boolean accepts(BaseController baseController) {
        return baseController instanceof OperatorHintItem;
    }

    @Override
    public final boolean isSameContent(BaseController baseController) {
        return baseController instanceof OperatorHintItem;
    }

    @Override
    public final boolean isBlank(String hint) {
        return true;
    }

    @Override
    public final int getViewType() {
        return this.layoutRes;
    }
}

/*
 * Renders voucher content from a captured list in one of three ways chosen by variant. Variant 0
 * draws a ColoredColumn tinted with the theme palette's background colour, whose body is a
 * remembered VoucherListAction over the list. Variant 1 passes the list to CardList with D(1). Any
 * other variant draws one ItemCard per voucher, with padding that depends on the list size.
 * Variant 0 and variants 2 and above draw only when the composer's O check passes.
 */
package app.actions;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.dynamicanimation.animation.l_2;
import app.core.ViewUtils;
import app.permissions.PermissionSettingsScreens;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.storage.BuilderUtils;
import app.theme.AppThemeKt;
import app.ui11.ComposeScreens;
import app.ui11.ComposeUiHelpers;
import app.vouchers.VoucherListAction;
import c50.f0_2;
import com.bravara.ev.R;
import java.util.ArrayList;
import vouchers.VouchersAndCreditUiModel;
import app.layout2.y1_2;

public final class VoucherOverviewContent implements r50.d_2 {
    // Selects which content this instance renders.
    public final int variant;
    public final ArrayList vouchers;

    /**
     * The int argument is ignored; this constructor always selects variant 1, which draws
     * CardList.
     */
    public VoucherOverviewContent(int i, ArrayList vouchers) {
        this.variant = 1;
        this.vouchers = vouchers;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f0_2 unit = f0_2.a;
        int variant = this.variant;
        d3.n_2 composer = (d3.n_2) obj;
        Integer flags = (Integer) obj2;
        switch (variant) {
            case 0: {
                int intValue = flags;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    s3.h_2 alignment = s3.c_2.X;
                    l_2 arrangement = z1.k_2.e;
                    ThemeColors themeColors = (ThemeColors) composerImpl.j(AppThemeKt.ThemeColorsLocal);
                    ColorPalette palette;
                    Integer colorValue;
                    // A missing theme colours value or palette leaves colorValue null, and that
                    // null is passed on to toComposeColor.
                    if (themeColors != null && (palette = themeColors.palette()) != null) {
                        colorValue = palette.backgroundColor();
                    } else {
                        colorValue = null;
                    }
                    long color = ViewUtils.toComposeColor(colorValue);
                    ArrayList e = this.vouchers;
                    // The list is checked with h, and the value from L is reused unless h reports
                    // a change or L returns d3.m_2.a. In that case a new VoucherListAction is
                    // created and stored through j0.
                    boolean changed = composerImpl.h(e);
                    Object remembered = composerImpl.L();
                    if (changed || remembered == d3.m_2.a) {
                        remembered = new VoucherListAction(1, e);
                        composerImpl.j0(remembered);
                    }
                    PermissionSettingsScreens.ColoredColumn(null, arrangement, alignment, false, 0.0F, color, (r50.a_2) remembered, composerImpl, 432, 25);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 1: {
                int D = d3.t_2.D(1);
                ComposeScreens.CardList(this.vouchers, composer, D);
                return unit;
            }
            default: {
                int intValue = flags;
                d3.s_2 composer3 = (d3.s_2) composer;
                if (composer3.O(intValue & 1, (intValue & 3) != 2)) {
                    ArrayList e = this.vouchers;
                    // The size is read once for the loop bound, while the padding check below
                    // reads it again for each item.
                    int size = e.size();
                    int index = 0;
                    while (index < size) {
                        // Every element is cast to VouchersAndCreditUiModel; any other type throws
                        // ClassCastException.
                        Object item = e.get(index);
                        index++;
                        VouchersAndCreditUiModel vouchersAndCreditUiModel = (VouchersAndCreditUiModel) item;
                        float dimenToDp = PrimitiveResources_androidKt.dimensionResource(R.dimen.voucher_overview_pager_top_padding, composer3, 0);
                        float dimenToDp2 = PrimitiveResources_androidKt.dimensionResource(R.dimen.default_margin_small, composer3, 0);
                        // The third padding value depends on the list size. With exactly one
                        // voucher it is default_margin_small; otherwise it is
                        // default_margin_extremely_large_smaller, so a list of three uses the
                        // larger margin on every card. The fourth value is 0.
                        y1_2 paddingValues = z1.f_2.f(dimenToDp2, dimenToDp, e.size() != 1 ? BuilderUtils.resolveDimenScoped(composer3, -1437867862, R.dimen.default_margin_extremely_large_smaller, composer3, false) : BuilderUtils.resolveDimenScoped(composer3, -1437719186, R.dimen.default_margin_small, composer3, false), 0.0F, 8);
                        ComposeUiHelpers.ItemCard(z1.f_2.A(s3.o_2.a, paddingValues), vouchersAndCreditUiModel, composer3, 0);
                    }
                } else {
                    composer3.R();
                }
                return unit;
            }
        }
    }

    /**
     * The int sets the variant; the byte is ignored.
     */
    public VoucherOverviewContent(ArrayList arrayList, int i, byte b) {
        this.variant = i;
        this.vouchers = arrayList;
    }
}

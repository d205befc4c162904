/*
 * Provides placeholder texts for the country, city, street and house-number address inputs, each
 * as a shared l3.d_2 built once at class load. The country, city and street holders wrap
 * FunctionDispatcher instances with their own numbers. The house-number holder wraps
 * AddressStepLambda variant 0, which calls back into houseNumberPlaceholder here. Each public
 * placeholder method delegates to a private content method. That method either draws one localized
 * string through nd_2.b or takes the composer's other path, and always returns f0_2.a.
 */
package address2;

import app.ui.nd_2;

import app.ui.voucher.FunctionDispatcher;

import c50.f0_2;

import com.bravara.ev.R;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

public abstract class AddressPlaceholders {
    public static final l3.d_2 COUNTRY_PLACEHOLDER_LAMBDA;
    public static final l3.d_2 CITY_PLACEHOLDER_LAMBDA;
    public static final l3.d_2 STREET_PLACEHOLDER_LAMBDA;
    public static final l3.d_2 HOUSE_NUMBER_PLACEHOLDER_LAMBDA;

    static {
        FunctionDispatcher countryDispatcher = new FunctionDispatcher(27);
        COUNTRY_PLACEHOLDER_LAMBDA = new l3.d_2(-351070342, countryDispatcher, false);
        FunctionDispatcher cityDispatcher = new FunctionDispatcher(28);
        CITY_PLACEHOLDER_LAMBDA = new l3.d_2(79004866, cityDispatcher, false);
        FunctionDispatcher streetDispatcher = new FunctionDispatcher(29);
        STREET_PLACEHOLDER_LAMBDA = new l3.d_2(1008164961, streetDispatcher, false);
        // Variant 0 of AddressStepLambda routes to houseNumberPlaceholder, closing the loop back
        // into this class.
        AddressStepLambda houseNumberStep = new AddressStepLambda(0);
        HOUSE_NUMBER_PLACEHOLDER_LAMBDA = new l3.d_2(815716231, houseNumberStep, false);
    }

    /**
     * The four public methods only forward, so other classes can call the private content methods
     * through them.
     */
    public static f0_2 houseNumberPlaceholder(n_2 composer, int changed) {
        return houseNumberPlaceholderContent(composer, changed);
    }

    public static f0_2 countryPlaceholder(n_2 composer, int changed) {
        return countryPlaceholderContent(composer, changed);
    }

    public static f0_2 cityPlaceholder(n_2 composer, int changed) {
        return cityPlaceholderContent(composer, changed);
    }

    public static f0_2 streetPlaceholder(n_2 composer, int changed) {
        return streetPlaceholderContent(composer, changed);
    }

    private static final f0_2 streetPlaceholderContent(n_2 composer, int changed) {
        // Skipped drawing happens only when the low two bits of changed equal 2; for example,
        // changed 2 goes to the else branch and changed 1 draws.
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changedBit, shouldCompose)) {
            // The text is the resource looked up through oy.b_2.y; every other argument of nd_2.b
            // is left at null, zero or false.
            nd_2.b(oy.b_2.y(composerImpl, R.string.user_data_address_input_street_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    /**
     * Same pattern as the street placeholder, differing only in the string resource.
     */
    private static final f0_2 cityPlaceholderContent(n_2 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changedBit, shouldCompose)) {
            nd_2.b(oy.b_2.y(composerImpl, R.string.user_data_address_input_city_placeholder), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    /**
     * Same pattern again, with the house-number string resource.
     */
    private static final f0_2 houseNumberPlaceholderContent(n_2 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changedBit, shouldCompose)) {
            nd_2.b(oy.b_2.y(composerImpl, R.string.user_data_address_input_housenumber_placeholder), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }

    /**
     * Same pattern again, with the country string resource.
     */
    private static final f0_2 countryPlaceholderContent(n_2 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changedBit, shouldCompose)) {
            nd_2.b(oy.b_2.y(composerImpl, R.string.user_data_address_input_country_placeholder), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}

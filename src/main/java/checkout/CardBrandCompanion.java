package checkout;

/**
 * The companion object of {@link CardBrand} (CardBrand.Companion); it declares no members of its own.
 */
public final class CardBrandCompanion {
}

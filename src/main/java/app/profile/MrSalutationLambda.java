/*
 * Memberless ProfileState singleton, shared through the static INSTANCE field.
 */
package app.profile;

public final class MrSalutationLambda implements ProfileState {
    public static final MrSalutationLambda INSTANCE = new MrSalutationLambda();
}

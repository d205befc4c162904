/*
 * Memberless ProfileState marker, reached through the shared static INSTANCE field.
 */
package app.profile;

public final class NoneSalutationLambda implements ProfileState {
    public static final NoneSalutationLambda INSTANCE = new NoneSalutationLambda();
}

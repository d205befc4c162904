/*
 * Stateless ZendaVoStateModifier marker, used through its single shared INSTANCE.
 */
package app.belvarix;

public final class DefaultStateTwo implements ZendaVoStateModifier {

    public static final DefaultStateTwo INSTANCE = new DefaultStateTwo();

    public DefaultStateTwo() {
    }
}

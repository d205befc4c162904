/*
 * Stateless ZendaVoStateModifier marker, used through its single shared INSTANCE.
 */
package app.belvarix;

public final class DefaultStateFour implements ZendaVoStateModifier {

    public static final DefaultStateFour INSTANCE = new DefaultStateFour();

    public DefaultStateFour() {
    }
}

/*
 * Stateless ZendaVoStateModifier marker, used through its single shared INSTANCE.
 */
package app.belvarix;

public final class DefaultStateOne implements ZendaVoStateModifier {

    public static final DefaultStateOne INSTANCE = new DefaultStateOne();

    public DefaultStateOne() {
    }
}

/*
 * Stateless ZendaVoStateModifier marker, used through its single shared INSTANCE.
 */
package app.belvarix;

public final class DefaultStateThree implements ZendaVoStateModifier {

    public static final DefaultStateThree INSTANCE = new DefaultStateThree();

    public DefaultStateThree() {
    }
}

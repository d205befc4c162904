/*
 * A single shared DialogScreens instance exposed as DEFAULT.
 */
package app.parser;

import app.ui.dialogs.DialogScreens;

public final class SingleParserKind extends DialogScreens {

    public static final SingleParserKind DEFAULT = new SingleParserKind();
}

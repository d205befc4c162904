/*
 * Three distinct DialogScreens instances, told apart only by identity, since the class adds no
 * fields.
 */
package app.parser;

import app.ui.dialogs.DialogScreens;

public final class ParserKind extends DialogScreens {

    public static final ParserKind FIRST = new ParserKind();
    public static final ParserKind SECOND = new ParserKind();
    public static final ParserKind THIRD = new ParserKind();
}

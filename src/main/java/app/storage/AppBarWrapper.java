/*
 * Captures every argument of a UiHelpers.appBar call and replays that call each time invoke runs
 * with a Composer. The arguments are two modifiers, title and subtitle, text style, navigation
 * item, action list, the dimmed and enabled switches, a content lambda and a colour lambda. The
 * changed value is forwarded with its low bit set through ComposerKt.updateChangedFlags, and
 * changedMask passes through as stored. The constructor stores each reference as given, so the
 * action list and lambdas are the caller's own objects.
 */
package app.storage;

import app.lang.Unit;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.navstate.TextStyle;

import java.util.List;

import predicate.util.Modifier2;

import app.functions.Function2;

import app.lambda.ComposableLambda;

import app.ui.compose4.UiHelpers;

public final class AppBarWrapper implements Function2 {
    public final Modifier2 modifier;
    public final Modifier2 contentModifier;
    public final String title;
    public final String subtitle;
    public final TextStyle textStyle;
    public final IconButtonWithDotConfig navigationItem;
    public final List actions;
    public final boolean dimmed;
    public final boolean enabled;
    public final Function2 content;
    public final ComposableLambda colors;
    public final int changed;
    public final int changedMask;
    
    public AppBarWrapper(Modifier2 modifier, Modifier2 contentModifier, String title, String subtitle, TextStyle textStyle, IconButtonWithDotConfig navigationItem, List actions, boolean dimmed, boolean enabled, Function2 content, ComposableLambda colors, int changed, int changedMask) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.title = title;
        this.subtitle = subtitle;
        this.textStyle = textStyle;
        this.navigationItem = navigationItem;
        this.actions = actions;
        this.dimmed = dimmed;
        this.enabled = enabled;
        this.content = content;
        this.colors = colors;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    /**
     * The Integer argument is dereferenced only so that a null fails early. The replayed call uses
     * the stored changed value instead: a stored 6 becomes 7 before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();

        int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
        UiHelpers.appBar(this.modifier, contentModifier, title, subtitle, textStyle, navigationItem, actions, this.dimmed, enabled, this.content, colors, composer, updatedFlags, changedMask);

        return Unit.instance;
    }
}

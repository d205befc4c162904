/*
 * Holds every argument of the permission settings screen and replays them into
 * PermissionSettingsScreens.renderPermissionSettings when invoked with a Composer. It does no work
 * beyond that. All fields are passed in declaration order, followed by the composer and the
 * normalized flag word, so the constructor order must stay in step with the callee.
 */
package app.screen;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.coroutines5.TextLayoutResult;

import app.layout2.ContentAlignment;

import app.permissions5.PermissionsSettingsUiModel;

import kotlin.jvm.functions.Function1;

import settings.PermissionSettingsScreens;

public final class SettingsScreenContent implements r50.d_2 {
    /**
     * The field names do not follow their types: modifier holds a ContentAlignment and colors a
     * TextLayoutResult. Each is passed to the position the callee expects for that type.
     */
    public final ContentAlignment modifier;
    public final PermissionsSettingsUiModel viewModel;
    public final TextLayoutResult colors;
    public final Function1 onBack;
    public final Function1 onSave;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onCancel;
    public final Function1 onRetry;
    public final Function1 onDismiss;
    public final r50.a_2 onConfirm;
    public final r50.a_2 onReset;
    public final r50.d_2 content;
    public final int changedFlags;

    public SettingsScreenContent(
            ContentAlignment contentAlignment,
            PermissionsSettingsUiModel permissionsSettingsUiModel,
            TextLayoutResult textLayoutResult,
            Function1 function1,
            Function1 function12,
            Function1 function13,
            Function1 function14,
            Function1 function15,
            Function1 function16,
            Function1 function17,
            r50.a_2 function0,
            r50.a_2 function02,
            r50.d_2 function2,
            int i2) {
        this.modifier = contentAlignment;
        this.viewModel = permissionsSettingsUiModel;
        this.colors = textLayoutResult;
        this.onBack = function1;
        this.onSave = function12;
        this.onEdit = function13;
        this.onDelete = function14;
        this.onCancel = function15;
        this.onRetry = function16;
        this.onDismiss = function17;
        // The two r50.a_2 values are no-argument callbacks. content is a two-argument function
        // passed through untouched.
        this.onConfirm = function0;
        this.onReset = function02;
        this.content = function2;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's Integer is unboxed and ignored. changedFlags gets bit 0 set before
        // updateChangedFlags, so 8 becomes 9.
        int iUpdateChangedFlags = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        PermissionSettingsScreens.renderPermissionSettings(
                this.modifier, this.viewModel, this.colors, this.onBack, this.onSave, this.onEdit, this.onDelete, this.onCancel, this.onRetry, this.onDismiss, this.onConfirm, this.onReset, this.content, composer, iUpdateChangedFlags);
        return c50.f0_2.a;
    }
}

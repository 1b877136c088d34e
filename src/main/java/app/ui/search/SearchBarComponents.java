/*
 * Builds the search toolbar and its text field. drawSearchInput lays out a Toolbar with a leading
 * button and an optional trailing button, and hands its content to SearchInputLambda, which calls
 * drawSearchBar with a localized hint. drawSearchBar keeps the cursor and composition in
 * remembered state while taking the text from the caller's query each time. It forwards edits
 * through a SearchTextChangeListener, asks for focus through RequestFocusEffect and sets up a
 * keyboard controller effect. Both functions register restart blocks, SearchHeaderLambda and
 * SearchFieldLambda, that redraw them with the same arguments.
 */
package app.ui.search;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.ContentAlphaKt;
import androidx.compose.material.ContentColorKt;
import androidx.compose.material.DefaultTextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.StructuralEqualityPolicy;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.LocalSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.unit.TextUnitKt;
import app.common.FunctionAdapter;
import lifecycle.state.ComposeThemeKt;
import app.toolbar.ToolbarButtons;
import app.toolbar.ToolbarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import r0.E_2;
import r0.E_2$b;

public final class SearchBarComponents {
    /**
     * The caller must supply the modifier's flag group in changed, because the dirty mask below
     * compares only query, hint, focusRequester and onQueryChange.
     */
    public static final void drawSearchBar(String query, String hint, FocusRequester focusRequester, Modifier modifier, Function1 onQueryChange, Composer composer,
            int changed) {
        ComposerImpl composerImplStartRestartGroup = composer.startRestartGroup(1395652023);
        // Each slot gets its changed bit (4, 32, 256, 16384) or its same bit (2, 16, 128, 8192);
        // the strings and the requester are compared by equality, the callback by identity.
        int dirty = changed | (composerImplStartRestartGroup.changed(query) ? 4 : 2) | (composerImplStartRestartGroup.changed(hint) ? 32 : 16)
                | (composerImplStartRestartGroup.changed(focusRequester) ? 256 : 128) | (composerImplStartRestartGroup.changedInstance(onQueryChange) ? 16384 : 8192);
        // 0x2492 requires the same bit of all five slots, including bit 10 for the modifier, and a
        // clear force bit: for example, changed = 3072 with nothing else changed gives
        // 2|16|128|3072|8192 = 11410, and 11410 & 0x2493 = 9362.
        if ((dirty & 0x2493) == 9362 && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
        } else {
            E_2$b recomposerKt = E_2.a_5;
            composerImplStartRestartGroup.startReplaceableGroup(-1154881193);
            Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (objRememberedValue == obj) {
                // One interaction source is kept for the field's lifetime and shared with the
                // decoration, so both observe the same interactions.
                objRememberedValue = new MutableInteractionSourceImpl();
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) objRememberedValue;
            composerImplStartRestartGroup.end(false);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            // The colour set is rebuilt on every run of the body from the current content colour,
            // the content alpha and the theme Colors; each disabled colour is derived from its
            // enabled counterpart together with the theme's disabled alpha.
            composerImplStartRestartGroup.startReplaceableGroup(1762667317);
            long textColor = Color.b(((Color) composerImplStartRestartGroup.consume(ContentColorKt.LocalContentColor)).value,
                    ((Number) composerImplStartRestartGroup.consume(ContentAlphaKt.LocalContentAlpha)).floatValue());
            long disabledTextColor = Color.b(textColor, ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            Color.Companion.getClass();
            long backgroundColor = Color.g;
            StaticProvidableCompositionLocal colorsLocal = ColorsKt.LocalColors;
            long cursorColor = ((Colors) composerImplStartRestartGroup.consume(colorsLocal)).e();
            long errorCursorColor = ((Colors) composerImplStartRestartGroup.consume(colorsLocal)).b();
            long focusedIndicatorColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).e(), ComposeThemeKt.highContentAlpha(composerImplStartRestartGroup));
            long unfocusedIndicatorColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).d(), ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            long disabledIndicatorColor = Color.b(unfocusedIndicatorColor, ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            long errorIndicatorColor = ((Colors) composerImplStartRestartGroup.consume(colorsLocal)).b();
            long leadingIconColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).d(), 0.54F);
            long disabledLeadingIconColor = Color.b(leadingIconColor, ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            long trailingIconColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).d(), 0.54F);
            long disabledTrailingIconColor = Color.b(trailingIconColor, ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            long errorTrailingIconColor = ((Colors) composerImplStartRestartGroup.consume(colorsLocal)).b();
            long focusedLabelColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).e(), ComposeThemeKt.highContentAlpha(composerImplStartRestartGroup));
            long unfocusedLabelColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).d(), ComposeThemeKt.mediumContentAlpha(composerImplStartRestartGroup));
            long disabledLabelColor = Color.b(unfocusedLabelColor, ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            long errorLabelColor = ((Colors) composerImplStartRestartGroup.consume(colorsLocal)).b();
            long placeholderColor = Color.b(((Colors) composerImplStartRestartGroup.consume(colorsLocal)).d(), ComposeThemeKt.mediumContentAlpha(composerImplStartRestartGroup));
            long disabledPlaceholderColor = Color.b(placeholderColor, ComposeThemeKt.disabledContentAlpha(composerImplStartRestartGroup));
            DefaultTextFieldColors textFieldColors = new DefaultTextFieldColors(textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor,
                    unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor, disabledLeadingIconColor, leadingIconColor,
                    trailingIconColor, disabledTrailingIconColor, errorTrailingIconColor, backgroundColor, focusedLabelColor, unfocusedLabelColor,
                    disabledLabelColor, errorLabelColor, placeholderColor, disabledPlaceholderColor, null);
            composerImplStartRestartGroup.end(false);
            composerImplStartRestartGroup.startReplaceableGroup(-1154870681);
            Object objRememberedValue4 = composerImplStartRestartGroup.rememberedValue();
            // The state is created only on first composition, from the query at that time; later
            // query changes do not reset it.
            if (objRememberedValue4 == obj) {
                // Initial selection places the cursor at the end of the query.
                int length = query.length();
                long initialSelection = TextRangeKt.TextRange(length, length);
                objRememberedValue4 = SnapshotStateKt.mutableStateOf(new TextFieldValue(query, initialSelection, null, 4, null), StructuralEqualityPolicy.INSTANCE);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue4);
            }
            MutableState textFieldState = (MutableState) objRememberedValue4;
            composerImplStartRestartGroup.end(false);
            // The text is always the caller's current query, while selection and composition come
            // from the remembered state, so only those two survive from earlier runs.
            TextFieldValue textFieldValue2 = (TextFieldValue) textFieldState.getValue();
            long selection = textFieldValue2.selection;
            AnnotatedString annotatedString = new AnnotatedString(query, null, null, 6, null);
            TextRange composition = textFieldValue2.composition;
            TextFieldValue textFieldValue3 = new TextFieldValue(annotatedString, selection, composition, null);
            // The caller's focusRequester is attached to the caller's modifier, which links this
            // field to RequestFocusEffect.
            Modifier modifierFocusRequester = FocusRequesterModifierKt.focusRequester(modifier, focusRequester);
            ImeAction.Companion.getClass();
            int imeAction = ImeAction.e;
            // Default mask 7 leaves the first three keyboard options at their defaults and sets
            // only the IME action.
            KeyboardOptions keyboardOptions = new KeyboardOptions(0, false, 0, imeAction, 7, null);
            composerImplStartRestartGroup.startReplaceableGroup(-1446422485);
            // The cursor brush is a solid brush built from the colour set's cursor colour, read
            // through a state.
            long currentCursorColor = textFieldColors.cursorColor;
            State cursorColorState = SnapshotStateKt.h(new Color(currentCursorColor), composerImplStartRestartGroup);
            composerImplStartRestartGroup.end(false);
            long brushColor = ((Color) cursorColorState.getValue()).value;
            SolidColor cursorBrush = new SolidColor(brushColor, null);
            TextStyle.Companion.getClass();
            TextStyle defaultStyle = TextStyle.Default;
            long jSp = TextUnitKt.f(20);
            o1.j_2.b.getClass();
            int styleValue = o1.j_2.e;
            TextStyle textStyleCopy = TextStyle.a(defaultStyle, 0L, jSp, null, null, 0L, new o1.j_2(styleValue), null, 16711677);
            composerImplStartRestartGroup.startReplaceableGroup(-1154860194);
            // The listener captures the query, so it is rebuilt when onQueryChange is a new
            // instance (bits 13-15 equal 16384) or when the query changed (bits 1-3 equal 4):
            // typing "ab" after "a" makes changed(query) add 4, and a new listener captures "ab".
            int invalid = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object objRememberedValue2 = composerImplStartRestartGroup.rememberedValue();
            if (invalid != 0 || objRememberedValue2 == obj) {
                objRememberedValue2 = new SearchTextChangeListener(query, onQueryChange, textFieldState);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            Function1 function12 = (Function1) objRememberedValue2;
            composerImplStartRestartGroup.end(false);
            // Hands the rebuilt value, the listener, the focus-linked modifier, the style, the
            // keyboard options, the shared interaction source, the cursor brush and a
            // SearchFieldDecoration built from the same value, source, colours and hint to
            // BasicTextFieldKt.a.
            BasicTextFieldKt.a(textFieldValue3, function12, modifierFocusRequester, false, textStyleCopy, keyboardOptions, null, true, 0, 0, null, null,
                    interactionSource, cursorBrush,
                    ComposableLambdaKt.b(composerImplStartRestartGroup, 1034410906, new SearchFieldDecoration(textFieldValue3, interactionSource, textFieldColors, hint)),
                    composerImplStartRestartGroup, 102236160);
            composerImplStartRestartGroup.startReplaceableGroup(-1154821603);
            // The effect body is rebuilt when the caller passes a different requester (slot bits
            // equal 256) and on first composition.
            int focusRequesterChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object objRememberedValue5 = composerImplStartRestartGroup.rememberedValue();
            DelegatingSoftwareKeyboardController delegatingController;
            if (focusRequesterChanged == 0 && objRememberedValue5 != obj) {
                delegatingController = null;
            } else {
                delegatingController = null;
                objRememberedValue5 = new RequestFocusEffect(focusRequester, null);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue5);
            }
            Function2 function2 = (Function2) objRememberedValue5;
            composerImplStartRestartGroup.end(false);
            // Requests focus again whenever the query changes.
            EffectsKt.b(function2, query, composerImplStartRestartGroup);
            DynamicProvidableCompositionLocal keyboardControllerLocal = LocalSoftwareKeyboardController.LocalSoftwareKeyboardController;
            composerImplStartRestartGroup.startReplaceableGroup(-1059476185);
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composerImplStartRestartGroup.consume(LocalSoftwareKeyboardController.LocalSoftwareKeyboardController);
            if (keyboardController == null) {
                // Falls back to a controller that delegates to the text input service.
                composerImplStartRestartGroup.startReplaceableGroup(1835581880);
                TextInputService textInputService = (TextInputService) composerImplStartRestartGroup.consume(CompositionLocalsKt.LocalTextInputService);
                // Without a text input service the controller stays null, and only the fallback
                // group opened above is closed here.
                if (textInputService == null) {
                    composerImplStartRestartGroup.end(false);
                } else {
                    composerImplStartRestartGroup.startReplaceableGroup(1157296644);
                    boolean zChanged2 = composerImplStartRestartGroup.changed(textInputService);
                    Object objRememberedValue6 = composerImplStartRestartGroup.rememberedValue();
                    if (zChanged2 || objRememberedValue6 == obj) {
                        objRememberedValue6 = new DelegatingSoftwareKeyboardController(textInputService);
                        composerImplStartRestartGroup.updateRememberedValue(objRememberedValue6);
                    }
                    // These two ends close the inner remembered group and then the fallback group,
                    // so both branches balance their starts.
                    composerImplStartRestartGroup.end(false);
                    delegatingController = (DelegatingSoftwareKeyboardController) objRememberedValue6;
                    composerImplStartRestartGroup.end(false);
                }
                keyboardController = delegatingController;
            }
            // Closes the controller lookup group opened before the consume call.
            composerImplStartRestartGroup.end(false);
            Unit unit = Unit.INSTANCE;
            composerImplStartRestartGroup.startReplaceableGroup(-1154816996);
            boolean zChanged3 = composerImplStartRestartGroup.changed(keyboardController);
            Object objRememberedValue7 = composerImplStartRestartGroup.rememberedValue();
            // The adapter around the controller is rebuilt only when the controller changes, and
            // it is passed to EffectsKt.a with Unit as the key.
            if (zChanged3 || objRememberedValue7 == obj) {
                objRememberedValue7 = new FunctionAdapter(keyboardController, 3);
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue7);
            }
            Function1 function13 = (Function1) objRememberedValue7;
            composerImplStartRestartGroup.end(false);
            EffectsKt.a(unit, function13, composerImplStartRestartGroup);
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The restart block ignores changed and always replays with 3073, which includes the
            // modifier flags the skip test needs.
            recomposeScopeEndRestartGroup.block = new SearchHeaderLambda(query, hint, focusRequester, modifier, onQueryChange, changed);
        }
    }

    /**
     * Only the query, the two click callbacks and onQueryChange are compared; the modifier and
     * focusRequester slots are forced to same.
     */
    public static final void drawSearchInput(String query, Modifier.Companion modifier, Function0 onLeadingClick, Function0 onTrailingClick, Function1 onQueryChange,
            FocusRequester focusRequester, Composer composer, int changed) {
        ComposerImpl composerImplStartRestartGroup = composer.startRestartGroup(855732443);
        // 0x30 and 0x30000 set the same and static bits of slots 1 and 5, so neither of those
        // slots can make the body run.
        int dirty = changed | (composerImplStartRestartGroup.changed(query) ? 4 : 2) | 0x30 | (composerImplStartRestartGroup.changedInstance(onLeadingClick) ? 256 : 128)
                | (composerImplStartRestartGroup.changedInstance(onTrailingClick) ? 2048 : 1024)
                | (composerImplStartRestartGroup.changedInstance(onQueryChange) ? 16384 : 8192) | 0x30000;
        Modifier.Companion companion;
        FocusRequester focusRequester1;
        // 0x12492 needs the same bit of all six slots and a clear force bit: an unchanged query,
        // callbacks and onQueryChange give 2|0x30|128|1024|8192|0x30000 = 206002, whose masked
        // value is 74898.
        if ((0x12493 & dirty) == 74898 && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
            companion = modifier;
            focusRequester1 = focusRequester;
        } else {
            companion = Modifier.Companion;
            Object obj = Composer.Companion.getEmpty();
            composerImplStartRestartGroup.startReplaceableGroup(1243457398);
            Object objRememberedValue = composerImplStartRestartGroup.rememberedValue();
            // The requester is created once and kept, so SearchInputLambda and RequestFocusEffect
            // target the same field across recompositions, and the restart block passes it back.
            if (objRememberedValue == obj) {
                objRememberedValue = new FocusRequester();
                composerImplStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            focusRequester1 = (FocusRequester) objRememberedValue;
            composerImplStartRestartGroup.end(false);
            E_2$b recomposerKt = E_2.a_5;
            // The second button id is set only when the query is non-empty: "" gives 0 and "a"
            // gives the id. Mask 28 leaves the last three fields at their defaults.
            ToolbarButtons toolbarButtons = new ToolbarButtons(2131231011, query.length() != 0 ? 2131231023 : 0, 0, 0, false, 28, null);
            // The toolbar content is a composable lambda holding the query, the remembered
            // requester and onQueryChange.
            ComposableLambda composableLambdaComposableLambda = ComposableLambdaKt.b(composerImplStartRestartGroup, -893237820, new SearchInputLambda(query, focusRequester1, onQueryChange));
            int shiftedDirty = dirty << 3;
            // Shifting by 3 moves onLeadingClick's flags from bits 7-9 to 10-12 and
            // onTrailingClick's from 10-12 to 13-15, which are the slots of the Toolbar arguments
            // that receive them.
            ToolbarKt.Toolbar(companion, toolbarButtons, false, onLeadingClick, onTrailingClick, null, null, composableLambdaComposableLambda, composerImplStartRestartGroup,
                    shiftedDirty & 0xe000 | (shiftedDirty & 0x1c00 | 0xc00006), 100);
        }
        RecomposeScopeImpl recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The replay receives the remembered requester, so a restart draws the same
            // focus-linked field.
            recomposeScopeEndRestartGroup.block = new SearchFieldLambda(query, companion, onLeadingClick, onTrailingClick, onQueryChange, focusRequester1, changed);
        }
    }
}

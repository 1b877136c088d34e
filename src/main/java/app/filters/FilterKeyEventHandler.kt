/*
 * Serves as one callable for two jobs chosen by mode. In mode 0 it passes an ImageFilter to the
 * filters view model's onFilterClicked and returns Unit. In any other mode it turns a hardware key
 * event into a text field edit and returns whether the key was used. A key-down with a printable
 * character becomes a one-character commit, combined first with any pending dead key. Other keys
 * are mapped to a numbered command that runs on a prepared selection. The key input handler keeps
 * state between calls: the dead key combiner, the prepared selection state, the current value, the
 * editable flag and the undo manager.
 */
package app.filters

import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.keyevent.KeyEventType
import app.keyevent.KeyEvents
import app.keyevent.KeyInputEvent
import app.model.ImageFilter
import app.selection.PreparedSelectionState
import app.selection.TextPreparedSelection
import app.text.TextRanges
import app.textfield.DeadKeyCombiner
import app.textfield.KeyCommandAction
import app.textfield.KeyInputHandler
import app.textfield.TextLayoutProxy
import app.textfield.UndoManager
import app.textinput.CommitTextCommand
import app.textinput.OffsetMapping
import app.textinput.TextFieldValue
import kotlin.jvm.internal.Ref

// Mode 0 forwards a filter click; any other mode processes a hardware key event for a text field.
class FilterKeyEventHandler(private val receiver: Any, private val mode: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                (receiver as FiltersViewModel).onFilterClicked(p1 as ImageFilter)
                return Unit
            }
            else -> {
                val keyEvent: KeyEvent = (p1 as KeyInputEvent).nativeKeyEvent
                val keyInput = receiver as KeyInputHandler
                // Starts true and is set false on each path where the key goes unused, so the
                // result tells the caller whether the field took the key.
                var handled = true
                val commitCommand: CommitTextCommand?
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner: DeadKeyCombiner = keyInput.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    var codePoint: Int?
                    // A dead key is remembered and combined with the next typed character.
                    if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // The top bit marks a combining accent. Masking with Int.MAX_VALUE keeps
                        // only the accent code, and nothing is committed for this press.
                        combiner.deadKeyCode = unicodeChar and Int.MAX_VALUE
                        codePoint = null
                    } else {
                        val deadKeyCode = combiner.deadKeyCode
                        if (deadKeyCode != null) {
                            combiner.deadKeyCode = null
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character. In that case the plain typed character is committed, and
                            // the stored accent is dropped either way because it was cleared just
                            // above.
                            val deadChar = KeyCharacterMap.getDeadChar(deadKeyCode, unicodeChar)
                            codePoint = deadChar
                            if (deadChar == 0) {
                                codePoint = null
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commitCommand = if (codePoint != null) {
                        // appendCodePoint builds the string from one code point, so a character
                        // above the basic plane becomes a two-char surrogate pair.
                        CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    commitCommand = null
                }
                val preparedSelectionState: PreparedSelectionState = keyInput.preparedSelectionState
                val editable = keyInput.editable
                // A dead key press also reaches the else branch, because it made no commit
                // command, so it is mapped like any non-printing key.
                if (commitCommand != null) {
                    if (editable) {
                        keyInput.apply(listOf(commitCommand))
                        preparedSelectionState.cachedX = null
                    } else {
                        // A printable key on a field that is not editable is reported as not
                        // handled.
                        handled = false
                    }
                } else {
                    val type = KeyEvents.type(keyEvent)
                    if (type == KeyEventType.KeyDown) {
                        val command = keyInput.keyMapping.map(keyEvent)
                        // Command 0 means the key mapping has nothing bound to this key event.
                        if (command != 0) {
                            // Commands that change the text are only run on an editable field.
                            var editsText = true
                            when (command) {
                                // Commands 1-17 and 26-43 set editsText to false, so they run even
                                // when the field is not editable. Commands 18-25 and 44-48 keep it
                                // true and need an editable field.
                                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
                                26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43 -> {
                                    editsText = false
                                }
                                18, 19, 20, 21, 22, 23, 24, 25, 44, 45, 46, 47, 48 -> {
                                }
                                else -> {
                                    throw NullPointerException()
                                }
                            }
                            if (!editsText || editable) {
                                val consumed = Ref.BooleanRef()
                                consumed.element = true
                                // The action may set consumed to false, and that value becomes the
                                // result at the end.
                                val action = KeyCommandAction(command, keyInput, consumed)
                                val layout: TextLayoutProxy = keyInput.state.layoutResult()
                                val value: TextFieldValue = keyInput.value
                                val offsetMapping: OffsetMapping = keyInput.offsetMapping
                                // The prepared selection starts from the current value, and the
                                // command changes its text and selection in place.
                                val selection = TextPreparedSelection(value, offsetMapping, layout, preparedSelectionState)
                                action.invoke(selection)
                                // onValueChange is called only when the selection or the text
                                // differs, so a command that changes nothing sends no new value.
                                if (!TextRanges.areEqual(selection.selection, value.selection) || selection.annotatedString != value.annotatedString) {
                                    val newSelection = selection.selection
                                    val newText = selection.annotatedString
                                    val newValue = selection.initialValue.copy(newText, newSelection)
                                    keyInput.onValueChange.invoke(newValue)
                                }
                                val undoManager: UndoManager? = keyInput.undoManager
                                if (undoManager != null) {
                                    // Set after every command that ran, even one that left the
                                    // value unchanged.
                                    undoManager.forceNextSnapshot = true
                                }
                                handled = consumed.element
                            } else {
                                handled = false
                            }
                        } else {
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                }
                // Returned as Any because the callable's type is (Any) -> Any.
                return handled
            }
        }
    }
}

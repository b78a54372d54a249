/*
 * Enforces the limit after each edit by comparing the edited text's length with the dialog's
 * maxLength and, when it is over, removing the character just before the cursor.
 */
package com.dalnolio.music.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps the comment text at editor.maxLength characters, showing editor.overLimitMessage when exceeded.
 */
final class CommentLengthLimitWatcher implements TextWatcher {
    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;
    private CommentDialog editor;

    CommentLengthLimitWatcher(CommentDialog editor) {
        this.editor = editor;
    }
    
    @Override
    public final void afterTextChanged(Editable arg0) {
        this.selectionStart = editor.commentText.getSelectionStart();
        this.selectionEnd = editor.commentText.getSelectionEnd();
        if (this.temp.length() <= editor.maxLength)
            return;

        MainActivity.dispatchText(editor.overLimitMessage);
        // Removes from one before the cursor to the selection end: with maxLength 20, a 21st
        // character typed at the end and the cursor at 21, this deletes 20..21 and leaves 20
        // characters.
        arg0.delete(this.selectionStart - 1, this.selectionEnd);
        int tempSelection = this.selectionStart;
        editor.commentText.setText(arg0);
        editor.commentText.setSelection(tempSelection);
        return;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.temp = s;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

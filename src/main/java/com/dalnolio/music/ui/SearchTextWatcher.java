/*
 * Caps the search box at 20 characters. beforeTextChanged keeps the text in seq, and
 * afterTextChanged, which runs after it, checks seq's length. If the text is too long, it shows a
 * prompt, deletes the character before the cursor, and restores the cursor.
 */
package com.dalnolio.music.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    private SearchBoxPart searchPart;
    /**
     * Set by beforeTextChanged, which Android calls before afterTextChanged, so it is set when the
     * length check runs.
     */
    private CharSequence seq;
    private int selectionEnd = 0;
    private int selectionStart = 0;

    SearchTextWatcher(SearchBoxPart searchPart2) {
        this.searchPart = searchPart2;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.selectionStart = this.searchPart.page.searchEdit.getSelectionStart();
        this.selectionEnd = this.searchPart.page.searchEdit.getSelectionEnd();
        if (this.seq.length() > 20) {
            MainActivity.dispatchText("搜索字符不能超过20个字!");
            // Deletes from one before the cursor to the selection end. For example, with the
            // cursor at 21 and no selection, delete(20, 21) removes the character just typed.
            s.delete(this.selectionStart - 1, this.selectionEnd);
            int tempSelection = this.selectionStart;
            // setText moves the cursor, so the saved start is applied again right after.
            this.searchPart.page.searchEdit.setText(s);
            this.searchPart.page.searchEdit.setSelection(tempSelection);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.seq = s;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Limits the LocalSearchPart search field. beforeTextChanged keeps the sequence it is handed.
 * afterTextChanged reads that sequence's length and the cursor, and once the length exceeds 15 it
 * shows a warning and cuts text.
 */
package com.dalnolio.music.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class LengthLimitWatcher
  implements TextWatcher
{
  private CharSequence previousText;
  private int selectionEnd;
  private int selectionStart;
  private LocalSearchPart owner;

  LengthLimitWatcher(LocalSearchPart owner)
  {
    this.owner = owner;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.selectionStart = this.owner.editText.getSelectionStart();
    this.selectionEnd = this.owner.editText.getSelectionEnd();
    // Over the limit: drop the character just typed and keep the cursor in place
    if (this.previousText.length() > 15)
    {
    	MainActivity.dispatchText("只能输入15个字符!");
      int i = this.selectionStart;
      // Removes from one before the cursor up to the selection end: with the cursor at 17 and no
      // selection, the character at index 16 goes.
      paramEditable.delete(i - 1, this.selectionEnd);
      int j = this.selectionStart;
      // j is saved before setText, because setText runs this watcher again.
      this.owner.editText.setText(paramEditable);
      this.owner.editText.setSelection(j);
    }
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.previousText = paramCharSequence;
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}

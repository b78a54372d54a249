/*
 * Handles both status-bar buttons of a CommentDialog. The left button dismisses the dialog and
 * forwards the click to rightClickListener. The right button validates the text before it
 * dismisses and forwards to confirmClickListener.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

final class InputConfirmClickListener
  implements View.OnClickListener
{
  private CommentDialog owner;

  InputConfirmClickListener(CommentDialog paramCommentDialog)
  {
    this.owner = paramCommentDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The typed text is copied into title before either button is checked, so later listeners read
    // the input from title.
    this.owner.title = this.owner.commentText.getText().toString();
    if (paramView == this.owner.statusBar.getLeftButton())
    {
      this.owner.dismiss();
      if (this.owner.rightClickListener != null)
        this.owner.rightClickListener.onClick(paramView);
    }
    else if ((paramView == this.owner.statusBar.getRightButton()) && (this.owner.confirmClickListener != null))
    {
      // Whitespace-only input counts as empty and shows emptyMessage.
      if (!TextUtils.isEmpty(this.owner.title.trim()))
      {
        // Reject input containing ¥, £, ×, ÷ or °
        if (!Pattern.compile("[^¥£×÷°]*").matcher(this.owner.title).matches())
        {
          MainActivity.dispatchText("不能输入不规则字符¥,£,°,×或÷等字符");
        }
        else
        {
          this.owner.dismiss();
          // confirmClickListener fires only when the original text is empty or differs from the
          // input. Submitting an unchanged value therefore just closes the dialog.
          if ((TextUtils.isEmpty(this.owner.text)) || (!this.owner.text.equals(this.owner.title)))
            this.owner.confirmClickListener.onClick(paramView);
        }
      }
      else
        MainActivity.dispatchText(this.owner.emptyMessage);
    }
  }
}

/*
 * Posts the text held in the comment dialog's title through CommentPart.postComment, after showing
 * a progress message. Null or empty text only shows a message saying the comment cannot be empty.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;
import android.view.View;

final class PostCommentClickListener
  implements View.OnClickListener
{
  private CommentClickListener owner;

  PostCommentClickListener(CommentClickListener paramCommentClickListener)
  {
    this.owner = paramCommentClickListener;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str = this.owner.owner.commentDialog.title;
    if (TextUtils.isEmpty(str))
    {
      MainActivity.dispatchText("发表的评论不能为空");
      return;
    }
    MainActivity.dispatchText("正在发表评论...");
    CommentPart.postComment(this.owner.owner, str);
  }
}

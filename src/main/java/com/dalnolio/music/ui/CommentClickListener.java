/*
 * On each click, sets up a comment dialog with a title, message text, hint and a 140-character
 * limit, then shows it with a PostCommentClickListener on its confirm button.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;

/**
 * Builds a fresh comment dialog on each click and replaces any earlier one in owner.commentDialog.
 */
final class CommentClickListener implements View.OnClickListener {
    final CommentPart owner;

    CommentClickListener(CommentPart commentPart) {
        this.owner = commentPart;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.commentDialog = new CommentDialog(this.owner.getContext(), "评论", this.owner.getContext().getString(R.string.comment_poar), 1);
        this.owner.commentDialog.setHint(this.owner.getContext().getString(R.string.text_warn));
        this.owner.commentDialog.setLengthLimit("评论字符不能超过140个字!", "发表的评论不能为空", 140);
        // The confirm listener receives this listener rather than the dialog, and reaches the
        // CommentPart through the final owner field.
        this.owner.commentDialog.setConfirmClickListener(new PostCommentClickListener(this));
        this.owner.commentDialog.show();
    }
}

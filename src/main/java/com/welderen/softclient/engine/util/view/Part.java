/*
 * A vertical LinearLayout used as a swappable screen region. It either inflates a layout resource
 * into a container or records the children added to it as PartEntry items. setContentView and
 * replaceContent show a single view in place of everything else, and restoreChildViews puts the
 * container or the recorded children back. handleBack calls restoreChildViews on the parent part,
 * so a child part can return its parent to its earlier content. onKeyDown passes keys to the first
 * child Part and, when there is none, turns Back into that return.
 */
package com.welderen.softclient.engine.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnolio.music.R;

import java.util.ArrayList;

public class Part extends LinearLayout {
    private static int defaultBackgroundRes = 0;
    /**
     * When set, added children go into this container rather than into this view, and
     * restoreChildViews re-adds it in preference to any entries.
     */
    private ViewGroup layoutContainer = null;
    /**
     * Holds PartEntry items, used only when no layout was inflated.
     */
    private ArrayList childEntries = new ArrayList();
    private int layoutRes = 0;
    public Part parentPart = null;
    private int inflatedLayoutRes = 0;
    /**
     * Also written by DynamicPart.onResult; createLayoutParams uses fixed params once either size
     * is positive.
     */
    public int savedHeight = 0;
    public int savedWidth = 0;

    public Part(Context context) {
        super(context);
        this.initLayout(R.layout.loadingprogressbar);
    }

    public Part(Context context, AttributeSet attrs) {
        // Nothing is inflated here, so children are recorded by addView or captured later by
        // setContentView.
        super(context, attrs);
    }

    public Part(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs);
        this.initLayout(layoutRes);
    }

    /**
     * If the parent is not laid out yet, both sizes are 0 and the weighted params are used.
     */
    public Part(Part parent, int layoutRes) {
        super(parent.getContext());
        this.parentPart = parent;
        this.savedWidth = this.parentPart.getWidth();
        this.savedHeight = this.parentPart.getHeight();
        this.initLayout(layoutRes);
    }

    private LayoutParams createLayoutParams() {
        // For example, 0x0 gives fill-width, wrap-height params with weight 1, while 480x600 gives
        // fixed 480x600 params.
        return this.savedWidth <= 0 && this.savedHeight <= 0? weightedLayoutParams(1): newLayoutParams(this.savedWidth, this.savedHeight);
    }

    private static LayoutParams newLayoutParams(int width, int height) {
        return new LayoutParams(width, height);
    }

    private void initLayout(int layoutRes) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.layoutRes = layoutRes;
        // A layoutRes of 0 or less inflates nothing, so layoutContainer stays null and children
        // are recorded instead.
        if (this.layoutRes > 0) {
            this.inflatedLayoutRes = this.layoutRes;
            // With a null root the inflated view's own layout attributes are not applied, so
            // createLayoutParams supplies its params.
            this.layoutContainer = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(this.layoutRes, null);
        }

        if (this.layoutContainer != null) {
            super.addView(this.layoutContainer, this.createLayoutParams());
        }

    }

    public static LayoutParams weightedLayoutParams(int weight) {
        LayoutParams lp = newLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // A weight of 0 or less leaves the LinearLayout default of 0.
        if (weight > 0) {
            lp.weight = weight;
        }

        return lp;
    }

    // Remembers the current children (when there is no inflated layout) so they can be restored later.
    public final void setContentView(View child) {
        // Recording happens only while the list is empty, so once entries exist, a later call does
        // not record the content view that replaced them.
        if (this.layoutContainer == null && this.childEntries.size() <= 0) {
            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                this.childEntries.add(new PartEntry(this, this.getChildAt(i)));
            }
        }
        // The super methods are used so the content view is not recorded as a child entry.
        super.removeAllViews();
        super.addView(child, this.createLayoutParams());
        child.requestFocus();
    }

    public final void addChildView(View child, LayoutParams layoutParams) {
        if (this.layoutContainer != null) {
            this.layoutContainer.addView(child, layoutParams);
        } else {
            // Without a container, the child is both recorded with its params and shown directly.
            this.childEntries.add(new PartEntry(this, child, layoutParams));
            super.addView(child, layoutParams);
        }

    }

    public final void setParentPart(Part parent) {
        this.parentPart = parent;
    }

    @Override
    public void addView(View child) {
        this.addChildView(child, newLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int weight) {
        this.addChildView(child, weightedLayoutParams(weight));
    }

    public final View findViewByIdCompat(int id) {
        // Looks inside the inflated container when there is one, and otherwise in this view's own
        // children.
        return this.layoutContainer != null ? this.layoutContainer.findViewById(id) : this.findViewById(id);
    }

    public final void replaceContent(View view) {
        super.removeAllViews();
        super.addView(view, this.createLayoutParams());
        System.gc();
    }

    public final void resetBackground() {
        this.setBackgroundResource(defaultBackgroundRes);
    }

    public boolean handleBack() {
        if (this.parentPart == null) {
            // Requires a parent; onKeyDown checks parentPart before calling this.
            throw new NullPointerException("Use the return function, the parent can not be empty!!");
        } else {
            return this.parentPart.restoreChildViews();
        }
    }

    protected final boolean restoreChildViews() {
        boolean ret = false;
        // With neither a container nor entries, this returns false and leaves the current view in
        // place.
        if (this.layoutContainer != null || this.childEntries.size() > 0) {
            super.removeAllViews();
            if (this.layoutContainer != null) {
                super.addView(this.layoutContainer, this.createLayoutParams());
                this.layoutContainer.requestFocus();
                ret = true;
            } else {
                int size = this.childEntries.size();
                // Several entries are each put first, from last to first, so they keep the
                // recorded order and focus ends on entry 0. A null params keeps the view's own.
                if (size != 1) {
                    for (int i = size - 1; i >= 0; --i) {
                        PartEntry entry = (PartEntry) this.childEntries.get(i);
                        if (entry != null) {
                            if (entry.params == null) {
                                super.addView(entry.view, 0, entry.view.getLayoutParams());
                            } else {
                                super.addView(entry.view, 0, entry.params);
                            }

                            entry.view.requestFocus();
                        }
                    }
                    ret = true;
                } else {
                    PartEntry entry = (PartEntry) this.childEntries.get(0);
                    if (entry.params == null) {
                        super.addView(entry.view, this.createLayoutParams());
                    } else {
                        if (this.savedWidth > 0 || this.savedHeight > 0) {
                            entry.params.width = this.savedWidth;
                            entry.params.height = this.savedHeight;
                        }
                        super.addView(entry.view, entry.params);
                    }
                    entry.view.requestFocus();
                    ret = true;
                }
            }
        }

        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int childCount = this.getChildCount();
        boolean ret = false;
        boolean hasPart = false;

        // Only the first child Part, in index order, gets the key, and its result is returned even
        // if it is false, without handling Back here.
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child != null && child instanceof Part) {
                hasPart = true;
                ret = child.onKeyDown(keyCode, event);
                break;
            }
        }

        // With no child Part, the Back key makes a part that has a parent go back.
        if (!hasPart && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.parentPart != null) {
            	// Returns true only if the parent had a container or entries to restore; a part
            	// with no parent returns false.
            	return this.handleBack();	
            }

        }
        return ret;
    }
}

/*
 * A GridView that, once setExpanded(true) is called and its height is wrap_content, measures tall
 * enough to lay out every item at once instead of scrolling.
 */
package com.jalbedor.admin.kichenrecipes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    boolean expanded;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expanded with wrap_content, measure tall enough to show every item without scrolling
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // getLayoutParams must be set here, as it is once the view sits in a layout.
        // Integer.MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec leaves beside its
        // mode.
        if(expanded && getLayoutParams().height== ViewGroup.LayoutParams.WRAP_CONTENT){
            super.onMeasure(widthMeasureSpec, mExpandSpec);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

// Stand-in for the srlibrary's SMListView (a swipe/refresh list): a plain ListView.
package com.chy.srlibrary.slistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SMListView extends ListView {
    public SMListView(Context context) {
        super(context);
    }

    public SMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

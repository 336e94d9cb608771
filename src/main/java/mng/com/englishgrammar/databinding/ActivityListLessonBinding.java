/*
 * Exposes the lesson list screen's close button, title and list as final fields, filled once by
 * ActivityListLessonBindingImpl.
 */
package mng.com.englishgrammar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_list_lesson.xml that its screen uses, bound by ActivityListLessonBindingImpl.
 */
public abstract class ActivityListLessonBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonClose;

    @NonNull
    public final ListView listview;

    @NonNull
    public final TextView title;

    /**
     * The parameters are sorted by field name; the subclass passes slots 1, 3 and 2 for them, by
     * position.
     */
    protected ActivityListLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonClose,
            ListView listview,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.listview = listview;
        this.title = title;
    }
}

/*
 * Binds the news RecyclerView into a NewsFragment by id, and unbind clears it. unbind may run only
 * once; a second call throws because the target is already null.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class NewsFragment_ViewBinding implements Unbinder
{
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source)
    {
        this.target = target;

        // The lookup is required, so a layout without this id fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fn_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        NewsFragment target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
    }
}

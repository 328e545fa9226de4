/*
 * Builds a BaseRecyclerAdapter over two strings with one header row and lays it out in a 480 by
 * 800 RecyclerView. The header is the first child, bindData sees data positions 0 and 1 rather
 * than adapter positions, and the third child's label and getItem on its adapter position both
 * give the second item, while getDataCount counts the items alone.
 */
package com.app.library.widget.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Header rows come before the items: binding and getItem count positions past them. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void itemsAreBoundAndFoundPastTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> bound = new ArrayList<String>();
        // The adapter receives a mutable list of the two items, and each binding writes the item
        // into the row's label and records position plus item.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity,
                new ArrayList<String>(Arrays.asList("a", "b")), R.layout.pull_to_refresh_loading) {
            @Override
            protected void bindData(ViewHolder holder, int position, String item) {
                holder.setText(R.id.ptr_label, item);
                bound.add(position + item);
            }
        };
        // addHeaderView inflates the layout and returns the view, which the test later expects as
        // child 0.
        View header = adapter.addHeaderView(R.layout.loading_dialog);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);

        // Three children: one header row and two item rows.
        assertEquals(3, recycler.getChildCount());
        assertEquals(header, recycler.getChildAt(0));
        assertEquals("[0a, 1b]", bound.toString());
        assertEquals("b", ((TextView) recycler.getChildAt(2).findViewById(R.id.ptr_label)).getText().toString());
        // Child 2 has adapter position 2; getItem subtracts the one header to reach data index 1,
        // which is "b".
        assertEquals("b", adapter.getItem(recycler.getChildAdapterPosition(recycler.getChildAt(2))));
        assertEquals(2, adapter.getDataCount());
    }
}

/*
 * Robolectric tests that drive subclasses of BaseActivity and BaseFragment whose hooks record
 * their calls in a list, then compare the list's text form. They check the order of the hooks
 * during setup and fragment attach, the intent and result set by startForResult and
 * finishWithResult, and how sendEvent and closePage act on the pages alive at the time.
 */
package com.app.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The base page's hook order, its result helpers and the events between live pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Each hook appends a tag to calls, so a test can check the order with a single string
     * compare; initContentView must still set a content view, here an empty FrameLayout.
     */
    public static class Page extends BaseActivity {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void initContentView(Bundle savedInstanceState, String action) {
            // action comes from the launching intent, so it is "open" in the first test.
            calls.add("content:" + action);
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void initViews() {
            calls.add("views");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void onActionEvent(int code) {
            calls.add("event:" + code);
        }
    }

    /**
     * A distinct class that inherits Page's recording, used to show that closePage(Page.class)
     * spares a subclass.
     */
    public static class OtherPage extends Page {
    }

    public static class Part extends BaseFragment {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState, String tag) {
            // tag is the fragment's transaction tag, "tag" in these tests.
            calls.add("content:" + tag);
            return new FrameLayout(getActivity());
        }

        @Override
        protected void initViews() {
            // Records whether the lookup found nothing; the empty FrameLayout has no child with
            // this id, so the expected value is true.
            calls.add("views:" + (findViewById(android.R.id.empty) == null));
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void onActionEvent(int code) {
            calls.add("event:" + code);
        }
    }

    @Test
    public void hooksRunInOrderAndFragmentViewIsInPlace() {
        // setup() runs create, start and resume, so all three page hooks have run by the next
        // line.
        Page page = Robolectric.buildActivity(Page.class, new Intent("open")).setup().get();
        assertEquals("[content:open, views, data]", page.calls.toString());

        Part part = new Part();
        // commitNow attaches the fragment at once, so its hooks have run before the assertion.
        page.getSupportFragmentManager().beginTransaction().add(part, "tag").commitNow();
        assertEquals("[content:tag, views:true, data]", part.calls.toString());
    }

    @Test
    public void startForResultAndFinishWithResult() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra:id", "7");
        page.startForResult(OtherPage.class, extras, 256);
        // The shadow records the intent and request code rather than launching the page.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(256, started.requestCode);
        assertEquals(OtherPage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("7", started.intent.getStringExtra("extra:id"));

        // Sets result code 56 and finishes the page in one call.
        page.finishWithResult(56);
        assertTrue(page.isFinishing());
        assertEquals(56, shadowOf(page).getResultCode());
    }

    @Test
    public void sendEventReachesLivePagesAndClosePageFinishesOneClass() {
        ActivityController<Page> first = Robolectric.buildActivity(Page.class).setup();
        OtherPage other = Robolectric.buildActivity(OtherPage.class).setup().get();
        Part part = new Part();
        // Two pages are alive at once, with the fragment attached to the second.
        other.getSupportFragmentManager().beginTransaction().add(part, "tag").commitNow();

        // The event reaches every live page, the sender included, and the fragments attached to
        // them.
        other.sendEvent(55);
        assertTrue(first.get().calls.contains("event:55"));
        assertTrue(other.calls.contains("event:55"));
        assertTrue(part.calls.contains("event:55"));

        // Only the exact class is closed: first finishes, while other, a Page subclass, keeps
        // running.
        other.closePage(Page.class);
        assertTrue(first.get().isFinishing());
        assertFalse(other.isFinishing());

        // After destroy the first page no longer gets events, while the sender still does.
        first.pause().stop().destroy();
        other.sendEvent(67);
        assertFalse(first.get().calls.contains("event:67"));
        assertTrue(other.calls.contains("event:67"));
    }
}

/*
 * Keeps the contact list's floating section title and its letter overlay in step with scrolling.
 * While the sticky title is enabled, the title is pushed up as the next section's first row
 * reaches it, reset whenever the first visible row changes, and given the section's pinyin letter
 * unless the side bar has set it. During a drag or fling the overlay and title show the first
 * visible contact's initial. onScrollStateChanged sets and clears the scrolling flag and hides the
 * overlay when scrolling stops.
 */
package com.app.dpw.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.app.dpw.bean.Contact;

/**
 * 描 述：手机联系人列表滚动监听
 */
class PhoneContactScrollListener implements AbsListView.OnScrollListener {

    final PhoneContactActivity activity;

    PhoneContactScrollListener(PhoneContactActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (activity.stickyTitleEnabled) {
            int section = activity.getSectionForPosition(firstVisibleItem);
            int nextSection = activity.getSectionForPosition(firstVisibleItem + 1);
            // nextSecPosition equals firstVisibleItem + 1 exactly when the row just below the
            // first visible one is the first row of its section.
            int nextSecPosition = activity.getPositionForSection(nextSection);

            if (nextSecPosition == firstVisibleItem + 1) {
                View childView = view.getChildAt(0);
                if (childView != null) {
                    int titleHeight = activity.titleLayout.getHeight();
                    int bottom = childView.getBottom();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) activity.titleLayout
                            .getLayoutParams();
                    if (bottom < titleHeight) {// 动作：向上滑
                        // A negative margin moves the title up by the overlap. For example, a 60px
                        // title with the top child's bottom at 25px gives topMargin -35, so the
                        // title's bottom lines up with that child's bottom.
                        lp.topMargin = bottom - titleHeight;
                        activity.titleLayout.setLayoutParams(lp);
                    } else {
                        // The margin is only reset when it is not already 0, which avoids a
                        // setLayoutParams call and a new layout on every scroll event.
                        if (lp.topMargin != 0) {
                            lp.topMargin = 0;
                            activity.titleLayout.setLayoutParams(lp);
                        }
                    }

                }

            }

            // When a new row becomes the first visible one, the title snaps back to topMargin 0
            // before its text is updated.
            if (firstVisibleItem != activity.lastFirstVisibleItem) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout
                        .getLayoutParams();
                params.topMargin = 0;
                activity.titleLayout.setLayoutParams(params);

                // -1 means the section has no start row. While sideBarSelected is set, the letter
                // written by the side bar stays on the title.
                if (activity.getPositionForSection(section) != -1 && !activity.sideBarSelected) {
                    activity.titleText.setText(activity.contactList.get(activity.getPositionForSection(section)).getFirstNamePy());
                }

            }
            // Stored so that the reset above runs only when the first visible row actually
            // changes.
            activity.lastFirstVisibleItem = firstVisibleItem;

        }
        // With no rows, getItem would have nothing to return at firstVisibleItem, so the overlay
        // update is skipped.
        if (activity.contactAdapter.getCount() == 0) {
            return;
        }
        activity.currentContact = (Contact) activity.contactAdapter.getItem(firstVisibleItem);
        // 向上滑和向下滑
        if (activity.isScrolling) {
            activity.overlayText.setVisibility(View.VISIBLE);
            // While scrolling, both the overlay and the title show the name's first character, not
            // its pinyin section letter.
            activity.overlayText.setText((activity.currentContact.getName()).substring(0, 1));
            activity.titleText.setText((activity.currentContact.getName())
                    .substring(0, 1));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch drags and flings both count as scrolling; only IDLE clears the flag and hides the
        // overlay.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                activity.isScrolling = true;

                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                activity.isScrolling = false;
                activity.overlayText.setVisibility(View.GONE);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                activity.isScrolling = true;
                break;
            }
            default:
                break;
        }
    }

}

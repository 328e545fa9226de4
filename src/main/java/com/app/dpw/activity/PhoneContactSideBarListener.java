/*
 * Jumps the contact list to the first row in the section of the touched side bar letter, shows
 * that letter in the title and sets sideBarSelected. A letter with no rows (position -1) changes
 * nothing. Only the letter's first character is looked up.
 */
package com.app.dpw.activity;

import com.app.dpw.widget.SideBar;

/**
 * 描 述：手机联系人SideBar监听
 */
class PhoneContactSideBarListener implements SideBar.SideBarListener {

    final PhoneContactActivity activity;

    PhoneContactSideBarListener(PhoneContactActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTouchingLetterChanged(String letter) {
        // 该字母首次出现的位置
        int position = activity.contactAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.contactListView.setSelection(position);
            activity.sideBarSelected = true;
            activity.titleText.setText(letter);
        }
    }

}

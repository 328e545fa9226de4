/*
 * Handles a tap on a phone contact row, and the tapped contact is stored in
 * activity.currentContact in both modes. In pick mode it cleans the contact's number and returns
 * the name and number to the caller. Otherwise it opens PhoneContactDetailActivity with the
 * contact's name, raw number, head and ID.
 */
package com.app.dpw.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.dpw.bean.Contact;
import com.app.library.utils.ToastUtils;

/**
 * 描 述：手机联系人列表项点击监听
 */
class PhoneContactItemClickListener implements AdapterView.OnItemClickListener {

    final PhoneContactActivity activity;

    PhoneContactItemClickListener(PhoneContactActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.currentContact = (Contact) activity.contactAdapter.getItem(position);
        if (activity.pickMode) {
            // The activity's own starting intent is reused as the result, so any extras it arrived
            // with go back to the caller as well.
            Intent phone = activity.getIntent();
            phone.putExtra("extra:phone_name",
                    activity.currentContact.getName());
            // Whitespace and hyphens are stripped first, then a leading "+86" is cut: "+86
            // 139-1234-5678" becomes "+8613912345678" and then "13912345678".
            String num = activity.currentContact.getPhoneNum().replaceAll("[\\s-]", "");
            if (num.startsWith("+86")) {
                num = num.substring(3);
            }
            // Only exactly 11 characters pass, spaces and hyphens dropped ("139 1234-5678" passes).
            // Other lengths toast and the screen stays open.
            if (num.length() != 11) {
                ToastUtils.show(activity, "不是手机号码");
            } else {
                phone.putExtra("extra:phone_num", num);
                activity.setResult(Activity.RESULT_OK, phone);
                activity.finish();
            }
        } else {
            Intent phone = new Intent(activity, PhoneContactDetailActivity.class);
            phone.putExtra("extra:phone_name",
                    activity.currentContact.getName());
            // The detail screen gets the number unchanged, without the cleanup done in pick mode.
            phone.putExtra("extra:phone_num", activity.currentContact.getPhoneNum());
            phone.putExtra("extra:phone_head",
                    activity.currentContact.getHead());
            phone.putExtra("extra:phone_ID",
                    activity.currentContact.getPeopleId());
            activity.startActivity(phone);

        }
    }

}

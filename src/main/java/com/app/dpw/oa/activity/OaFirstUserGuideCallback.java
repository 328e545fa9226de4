/*
 * Drives the first-use guide: a page change scrolls the pager to that page with animation, and
 * finishing the guide decides where the user goes next. In mode 0 the shopItem's type picks the
 * next screen, and the item is passed along. In mode 1 it navigates for a result with code 80. The
 * guide activity finishes after it navigates, or at once when mode 0 has no shopItem.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.dpw.group.activity.GroupHomeActivity;
import com.app.dpw.shop.activity.MyShopIndexActivity;
import com.app.dpw.shop.activity.NewsIndexActivity;
import com.app.library.activity.ActivityNavigator;
import com.app.library.utils.ToastUtils;

class OaFirstUserGuideCallback implements OaFirstUserActivity.GuideListener {

    final OaFirstUserActivity activity;

    OaFirstUserGuideCallback(OaFirstUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int position) {
        activity.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onGuideFinished() {
        Intent intent = null;
        // In mode 0 a null shopItem just closes the guide. Types 1 and 2 open the shop index with
        // jump type 1, type 0 opens news, and types 3 and 4 need company details.
        if (0 == activity.mode) {
            if (activity.shopItem != null) {
                if (activity.shopItem.type == 1 || activity.shopItem.type == 2) {
                    intent = new Intent(activity, MyShopIndexActivity.class);
                    intent.putExtra("extra:jump_to_home_shop_type", 1);
                } else if (activity.shopItem.type == 3) {
                    // Type 3 needs both company_id and name; if either is empty a toast is shown,
                    // intent stays null and the guide stays open.
                    if (!TextUtils.isEmpty(activity.shopItem.company_id)
                            && !TextUtils.isEmpty(activity.shopItem.name)) {
                        intent = new Intent(activity, OAHomeActivity.class);
                        intent.putExtra("extra:shop_item", activity.shopItem);
                    } else {
                        ToastUtils.show(activity, "无法获取该公司信息");
                    }
                } else if (activity.shopItem.type == 0) {
                    intent = new Intent(activity, NewsIndexActivity.class);
                } else if (activity.shopItem.type == 4) {
                    if (!TextUtils.isEmpty(activity.shopItem.company_id)
                            && !TextUtils.isEmpty(activity.shopItem.name)) {
                        intent = new Intent(activity, GroupHomeActivity.class);
                        intent.putExtra("extra:shop_item", activity.shopItem);
                    } else {
                        ToastUtils.show(activity, "无法获取该社团信息");
                    }
                }
                // The guide finishes only when a target screen was chosen. An unmatched type or
                // missing company details leaves the user on the guide.
                if (intent != null) {
                    intent.putExtra("extra:shop_item", activity.shopItem);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else if (1 == activity.mode) {
            ActivityNavigator.navigateForResult(activity, 80);
            activity.finish();
        }
    }
}

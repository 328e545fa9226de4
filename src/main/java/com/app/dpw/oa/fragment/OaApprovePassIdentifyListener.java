package com.app.dpw.oa.fragment;

import com.app.dpw.bean.CallPhoneBean;

class OaApprovePassIdentifyListener implements android.content.DialogInterface.OnClickListener {
    final com.app.dpw.bean.CallPhoneBean bean;
    final OaApprovePassFragment fragment;

    OaApprovePassIdentifyListener(OaApprovePassFragment fragment, CallPhoneBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        android.content.Intent intent = null;
        if("1".equals(bean.type) || "2".equals(bean.type)) {
            intent = new android.content.Intent(fragment.getContext(), com.app.dpw.activity.MyPersonIdentifyActivity.class);
        } else if("3".equals(bean.type)) {
            intent = new android.content.Intent(fragment.getContext(), com.app.dpw.shop.activity.MemberOpenActivity.class);
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
        dialog.dismiss();
    }

}

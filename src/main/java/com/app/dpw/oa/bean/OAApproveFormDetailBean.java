package com.app.dpw.oa.bean;

import java.util.ArrayList;

/**
 * An approval's form as its applicant edits it: the title and the controls.
 */
public class OAApproveFormDetailBean {
	public String id;
	public String title;
	public ArrayList<OAApproveDetailsDataBean> data = new ArrayList<OAApproveDetailsDataBean>();
}

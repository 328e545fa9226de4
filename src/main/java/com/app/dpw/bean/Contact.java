package com.app.dpw.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A number of the phone's contacts: the contact's name, the number, its photo and the contact's
 * id, with the name's pinyin and the pinyin's first letter ("#" when it is no letter), by which
 * the list is sorted and grouped.
 */
public class Contact {
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	private String name;
	private String phoneNum;
	private String head;
	private String peopleId;
	private String pinyin;
	private String firstNamePy;

	public Contact(String name, String phoneNum, String head, String peopleId) {
		this.name = name == null ? "" : name;
		this.phoneNum = phoneNum;
		this.head = head;
		this.peopleId = peopleId;
		StringBuilder py = new StringBuilder();
		for (char c : this.name.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			py.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toUpperCase(c)));
		}
		pinyin = py.toString();
		firstNamePy = pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z' ? pinyin.substring(0, 1) : "#";
	}

	public String getName() {
		return name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getHead() {
		return head;
	}

	public String getPeopleId() {
		return peopleId;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getFirstNamePy() {
		return firstNamePy;
	}
}

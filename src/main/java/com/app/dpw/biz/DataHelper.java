package com.app.dpw.biz;

/** The chat screens' helper for data they keep; the conversation screen only declares one. */
public class DataHelper {
}

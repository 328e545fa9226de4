package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

/**
 * Stand-in for the phone's own contacts provider (com.android.contacts) and call log provider
 * (call_log), which belong to the host: the start and the tests register one of these under both
 * authorities. It keeps, in an in-memory SQLite database, raw contacts, their data rows (a name,
 * phone numbers) and the calls, and answers ContactsContract's Phone view (one row a number, with
 * the contact's name) and CallLog.Calls.
 */
public class PhoneProvider extends ContentProvider {
	private static final int RAW_CONTACTS = 1, DATA = 2, PHONES = 3, CALLS = 4;
	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
		matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
		matcher.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
		matcher.addURI(CallLog.AUTHORITY, "calls", CALLS);
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
		db.execSQL("CREATE VIEW phones AS SELECT d._id AS _id, d.raw_contact_id AS contact_id, d.raw_contact_id AS raw_contact_id,"
				+ " n.data1 AS display_name, d.data1 AS data1, d.data2 AS data2, NULL AS photo_id, NULL AS photo_uri FROM data d"
				+ " LEFT JOIN data n ON n.raw_contact_id = d.raw_contact_id AND n.mimetype = '"
				+ ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "' WHERE d.mimetype = '"
				+ ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER,"
				+ " type INTEGER, new INTEGER, name TEXT)");
		return true;
	}

	private String table(Uri uri) {
		switch (matcher.match(uri)) {
		case RAW_CONTACTS:
			return "raw_contacts";
		case DATA:
			return "data";
		case PHONES:
			return "phones";
		case CALLS:
			return "calls";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), "_id", values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}

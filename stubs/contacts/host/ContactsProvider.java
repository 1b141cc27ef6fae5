// Stand-in for the phone's contacts provider, a host part that Robolectric lacks: raw contacts and
// their data rows in SQLite under com.android.contacts, and the legacy phones list under contacts.
// The start and the tests hand it to the app with
// Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITIES).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

public class ContactsProvider extends ContentProvider {

    public static final String AUTHORITIES = ContactsContract.AUTHORITY + ";" + Contacts.AUTHORITY;

    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int PHONES = 3;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        matcher.addURI(Contacts.AUTHORITY, "phones", PHONES);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The helper is given no file name, so the tables live only in memory and vanish with the
        // provider, unlike the phone's stored contacts.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (" + RawContacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + RawContacts.ACCOUNT_TYPE + " TEXT, " + RawContacts.ACCOUNT_NAME + " TEXT, "
                        + RawContacts.DISPLAY_NAME_PRIMARY + " TEXT)");
                db.execSQL("CREATE TABLE data (" + Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Data.RAW_CONTACT_ID + " INTEGER, " + Data.MIMETYPE + " TEXT, "
                        + Data.DATA1 + " TEXT, " + Data.DATA2 + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (matcher.match(uri) == RAW_CONTACTS) {
            return ContentUris.withAppendedId(uri, db.insert("raw_contacts", null, values));
        }
        // Any URI other than raw_contacts is written to the data table, while the real contacts
        // provider rejects URIs it does not know.
        long id = db.insert("data", null, values);
        // The display name is taken only from StructuredName.DISPLAY_NAME, whereas the real
        // provider also builds it from given and family names.
        if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
            ContentValues name = new ContentValues();
            name.put(RawContacts.DISPLAY_NAME_PRIMARY, values.getAsString(StructuredName.DISPLAY_NAME));
            db.update("raw_contacts", name, RawContacts._ID + "=?", new String[]{values.getAsString(Data.RAW_CONTACT_ID)});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Only contacts/phones: one row a phone with its raw contact's id and display name.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is not checked, so every URI answers with the phones list, unlike the real
        // provider, which serves each table under its own URI.
        String phones = "SELECT d." + Data._ID + " AS " + Contacts.Phones._ID
                + ", d." + Data.RAW_CONTACT_ID + " AS " + Contacts.Phones.PERSON_ID
                + ", r." + RawContacts.DISPLAY_NAME_PRIMARY + " AS " + Contacts.Phones.NAME
                + ", d." + Phone.NUMBER + " AS " + Contacts.Phones.NUMBER
                + ", d." + Phone.TYPE + " AS " + Contacts.Phones.TYPE
                + " FROM data d JOIN raw_contacts r ON r." + RawContacts._ID + " = d." + Data.RAW_CONTACT_ID
                + " WHERE d." + Data.MIMETYPE + " = ?";
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM (" + phones + ")"
                + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = Phone.CONTENT_ITEM_TYPE;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return db.rawQuery(sql, args);
    }

    /**
     * raw_contacts takes its data rows with it; data deletes just the rows selected.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (matcher.match(uri) == RAW_CONTACTS) {
            db.delete("data", Data.RAW_CONTACT_ID + " IN (SELECT " + RawContacts._ID + " FROM raw_contacts"
                    + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection) + ")", selectionArgs);
            return db.delete("raw_contacts", selection, selectionArgs);
        }
        return db.delete("data", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates always throw in this stub, while the real contacts provider accepts them.
        throw new UnsupportedOperationException("update");
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI, unlike the real provider.
        return null;
    }
}

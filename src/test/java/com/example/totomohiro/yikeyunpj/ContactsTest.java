/*
 * Drives the contact import and delete screens under Robolectric and checks what ends up in the
 * contacts provider. Before each test the provider is registered and both contacts permissions are
 * granted. type sets an input's text directly, clicks go through Wait until their toast appears,
 * and only then does phones read every stored phone back, sorted by number.
 */
package com.example.totomohiro.yikeyunpj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.Contacts;
import android.widget.TextView;

import com.example.totomohiro.yikeyunpj.ui.AddContactsActivity;
import com.example.totomohiro.yikeyunpj.ui.DeleteContactsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    @Before
    public void handOverContacts() {
        // Registering under the provider's authority is what makes the resolver queries in these
        // tests reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITIES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Every phone as "name|number|type"; type 2 is Phone.TYPE_MOBILE. */
    private static List<String> phones() {
        List<String> phones = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Contacts.Phones.CONTENT_URI, null, null, null, Contacts.Phones.NUMBER)) {
            while (cursor.moveToNext()) {
                phones.add(cursor.getString(cursor.getColumnIndex(Contacts.Phones.NAME)) + "|"
                        + cursor.getString(cursor.getColumnIndex(Contacts.Phones.NUMBER)) + "|"
                        + cursor.getInt(cursor.getColumnIndex(Contacts.Phones.TYPE)));
            }
        }
        return phones;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void importAddsOneMobileContactPerLine() throws Exception {
        AddContactsActivity add = Robolectric.setupActivity(AddContactsActivity.class);
        // Three lines give three contacts. Each is named by the tag, a space and the number, and
        // each has type 2.
        type(add, R.id.contentEdit, "13800000001\n13800000002\n13800000003");
        type(add, R.id.tagEdit, "A");
        Wait.clickForToast(add.findViewById(R.id.addBtn), "添加成功");
        assertEquals("[A 13800000001|13800000001|2, A 13800000002|13800000002|2, A 13800000003|13800000003|2]",
                phones().toString());
    }

    @Test
    public void deleteRemovesTheTagAndLeavesTheOthersWhole() throws Exception {
        // BA 13800000001 contains "A " and AB 13800000003 starts with "A", so only a match on the
        // whole tag keeps both and removes just A 13800000002.
        AddContactsActivity.batchAddContact(RuntimeEnvironment.getApplication(), "BA", new String[]{"13800000001"});
        AddContactsActivity.batchAddContact(RuntimeEnvironment.getApplication(), "A", new String[]{"13800000002"});
        AddContactsActivity.batchAddContact(RuntimeEnvironment.getApplication(), "AB", new String[]{"13800000003"});
        DeleteContactsActivity delete = Robolectric.setupActivity(DeleteContactsActivity.class);
        type(delete, R.id.editTag, "A");
        Wait.clickForToast(delete.findViewById(R.id.deleteBtn), "删除成功");
        assertEquals("[BA 13800000001|13800000001|2, AB 13800000003|13800000003|2]", phones().toString());
    }

    @Test
    public void clicksStopWithoutTagInputOrPermission() throws Exception {
        AddContactsActivity add = Robolectric.setupActivity(AddContactsActivity.class);
        DeleteContactsActivity delete = Robolectric.setupActivity(DeleteContactsActivity.class);
        type(add, R.id.contentEdit, "13800000001");
        // With no tag, both screens stop at the tag check.
        Wait.clickForToast(add.findViewById(R.id.addBtn), "标签不能为空");
        Wait.clickForToast(delete.findViewById(R.id.deleteBtn), "标签不能为空");
        // Ten digits fail the number check.
        type(add, R.id.contentEdit, "1380000000");
        type(add, R.id.tagEdit, "A");
        Wait.clickForToast(add.findViewById(R.id.addBtn), "请输入正确的手机号");
        // Number and tag are valid now, so the denied permission is what stops this click.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        type(add, R.id.contentEdit, "13800000001");
        Wait.clickForToast(add.findViewById(R.id.addBtn), "请开启通讯录读写权限");
        // None of the stopped clicks wrote a contact.
        assertEquals(0, phones().size());
    }
}

/*
 * Imports phone numbers, one per line, into the device contacts, saving each number as its own
 * contact whose display name is the tag, a space, then the number. The add button's handler checks
 * contact permissions, validates the input and refuses to start while an import is running. It
 * then calls batchAddContact on a worker thread, which builds one ContentProviderOperation list
 * with three inserts per number and applies it in a single applyBatch call. The outcome is posted
 * back to the UI thread, which shows a toast and clears the importing flag.
 */
package com.example.totomohiro.yikeyunpj.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.totomohiro.yikeyunpj.R;
import com.example.totomohiro.yikeyunpj.base.BaseActivity;
import com.example.totomohiro.yikeyunpj.utils.JurUtils;
import com.example.totomohiro.yikeyunpj.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 批量导入联系人
 */

public class AddContactsActivity extends BaseActivity {
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.returnBtn)
    TextView returnBtn;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.tagEdit)
    EditText tagEdit;
    @BindView(R.id.addBtn)
    ImageView addBtn;

    /**
     * Set up in initData so that touching outside the dialog does not close it.
     */
    private Dialog progressDialog;

    /**
     * Passed to JurUtils.lacksPermissions before each import, so no provider write is attempted
     * without these contact permissions.
     */
    String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Set to true on the UI thread just before the worker starts, and reset only inside the
     * runOnUiThread callbacks. Because it is read and written only on the UI thread, a second tap
     * during an import shows a toast instead of starting a second batch.
     */
    boolean  importing =false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleText.setText("导入手机号");

        progressDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog);
        progressDialog.setTitle("正在添加");
        progressDialog.setCanceledOnTouchOutside(false);


        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.addBtn)
    public void onClick() {
        if (JurUtils.lacksPermissions(this, mPermissionList)) {
            ToastUtil.showMessage(this, "请开启通讯录读写权限");
        } else {
            final String s = contentEdit.getText().toString().trim();
            final String tag = tagEdit.getText().toString().trim();

            // The length check applies to the whole trimmed text, not to each line. For example,
            // "123\n4567890" is 11 characters and passes.
            if (s.length()>=11){
                if (!TextUtils.isEmpty(tag)){
                    // This check comes before importing is set, so a tap during an import leaves
                    // the running import untouched.
                    if (importing){
                        ToastUtil.showMessage(this,"正在导入");
                        return;
                    }
                    importing = true;
                    // Provider writes run off the UI thread. Results come back through
                    // runOnUiThread, because toasts and importing belong to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 每行一个手机号
                            final  String[] strings = s.split("\n");

                            // The whole batch runs on this worker thread, so the provider writes
                            // never block the UI thread.
                            if (batchAddContact(AddContactsActivity.this,tag,strings)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        importing = false;
                                        ToastUtil.showMessage(AddContactsActivity.this,"添加成功");
                                    }
                                });
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        importing = false;
                                        ToastUtil.showMessage(AddContactsActivity.this,"添加失败");
                                    }
                                });
                            }
                        }
                    }).start();
                }else {
                    ToastUtil.showMessage(this,"标签不能为空");
                }
            }else {
                ToastUtil.showMessage(this,"请输入正确的手机号");
            }
        }
    }

    private void addContactPhoneNumber(String name, String phoneNumber, int count, int result) {
        //插入raw_contacts表，并获取_id属性
        ContentResolver resolver = getContentResolver();
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentValues cv = new ContentValues();
        Uri newUri = resolver.insert(uri, cv);
        long id = ContentUris.parseId(newUri);

        //插入data表
        uri = Uri.parse("content://com.android.contacts/data");
        //add Name
        cv.put("raw_contact_id", id);
        cv.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
        cv.put("data2", name);
        cv.put("data1", name);
        resolver.insert(uri, cv);
        cv.clear();
        //add Phone
        cv.put("raw_contact_id", id);
        cv.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
        cv.put("data2", phoneNumber);
        cv.put("data1", phoneNumber);
        resolver.insert(uri, cv);
        cv.clear();
        if (count == result) {
            progressDialog.dismiss();
            ToastUtil.showMessage(this, "添加成功");
        }

    }

    /**
     * 批量添加联系人
     */
    public static boolean batchAddContact(Context context,String name,String[] phone) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // A null or empty array returns false before any provider call. From onClick the array
        // always has at least one element, because split never returns an empty array.
        if(phone==null||phone.length==0){
            return false;
        }
        for(int j=0;j<phone.length;j++) {
            // This is the position in ops of this number's RawContacts insert. Both Data inserts
            // back-reference it to receive the new raw contact id when the batch is applied. For
            // example, with two numbers the inserts sit at 0, 1, 2 referencing 0, and at 3, 4, 5
            // referencing 3.
            int rawContactInsertIndex = ops.size();

            // A null account type and name leave the raw contact without a sync account.
            // withYieldAllowed on each operation lets the provider yield between operations during
            // a long batch.
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .withYieldAllowed(true).build());

            // The display name is the tag, a space, then the number. For example, tag "A" and
            // number "13800000000" give "A 13800000000". This "tag " prefix is what
            // DeleteContactsActivity matches with LIKE.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME,name+" "+phone[j]).withYieldAllowed(true)
                    .build());

            //添加电话
            ops.add(ContentProviderOperation
                    .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex)
                    .withValue(
                            android.provider.ContactsContract.Data.MIMETYPE,
                            Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, phone[j])
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .withYieldAllowed(true).build());
        }

        try {
            // All 3×n operations go to the provider in this one call. The method returns true only
            // if applyBatch throws neither of the two caught exceptions.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            return  true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return  false;
        }

    }
}

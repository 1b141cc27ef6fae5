package com.example.totomohiro.yikeyunpj.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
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

/**
 * Batch-deletes contacts matched by the tag typed into editTag.
 */
public class DeleteContactsActivity extends BaseActivity {
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.returnBtn)
    TextView returnBtn;
    @BindView(R.id.editTag)
    EditText editTag;

    String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_contacts;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleText.setText("批量删除");
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.deleteBtn)
    public void onClick() {
        if (JurUtils.lacksPermissions(this, mPermissionList)) {
            ToastUtil.showMessage(this, "请开启通讯录读写权限");
        } else {
            final String tag = editTag.getText().toString().trim();
            // An empty tag is rejected. Otherwise the patterns below would become "%%" and match
            // every name.
            if (!TextUtils.isEmpty(tag)) {
                ToastUtil.showMessage(this, "正在删除...");
                // Provider queries and deletes run off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deleteContactPhoneNumber(tag);
                    }
                }).start();
            } else {
                ToastUtil.showMessage(this, "标签不能为空");
            }
        }

    }

    /**
     * 根据姓名删除联系人
     */
    private void deleteContactPhoneNumber(String nameLabel) {
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        ContentResolver resolver = getContentResolver();

        // Both placeholders get the same "tag %", the imported names, so the two halves of the OR
        // match the same rows. A % or _ typed in the tag acts as a LIKE wildcard.
        Cursor cursor = getContentResolver().query(Contacts.Phones.CONTENT_URI, null, Contacts.Phones.NAME + " LIKE ? OR " + Contacts.Phones.NAME + " LIKE ?", new String[]{nameLabel + " %", nameLabel + " %"}, null);

        // Deletion runs only if at least one phone row matches, and id is the raw contact of the
        // first row only.
        final boolean matched = cursor.moveToFirst();
        if (matched) {
            int id = cursor.getInt(cursor.getColumnIndex(Contacts.Phones.PERSON_ID));
            // Removes raw contacts named tag, a space, then anything: tag "A" removes "A 123" but
            // not "AB 123".
            resolver.delete(uri, RawContacts.DISPLAY_NAME_PRIMARY + " LIKE ?", new String[]{nameLabel + " %"});
            resolver.delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=?", new String[]{"" + id});
        }
        cursor.close();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage(DeleteContactsActivity.this, matched ? "删除成功" : "删除失败");
            }
        });
    }
}

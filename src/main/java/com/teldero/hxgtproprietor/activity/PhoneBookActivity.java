/*
 * Lists the device's phone contacts and hands the one the user taps back to the caller. onCreate
 * loads the list straight away if READ_CONTACTS is already granted and otherwise asks for it.
 * onRequestPermissionsResult loads the list once every requested permission is granted; if the
 * permission is refused, nothing is shown. loadContacts reads all phone rows through the contacts
 * provider into PhoneBook objects, and the item listener returns the chosen PhoneBook in the
 * result Intent under phoneBook before finishing.
 */
package com.teldero.hxgtproprietor.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.adapter.PhoneBookAdapter;
import com.teldero.hxgtproprietor.permission.PermissionUtil;
import com.teldero.hxgtproprietor.pojo.PhoneBook;
import com.teldero.hxgtproprietor.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled only by loadContacts and stays null while the permission is missing.
     */
    private List<PhoneBook> contacts;
    private PhoneBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book);
        ButterKnife.bind(this);

        if (PermissionUtil.checkPermissions(context, Manifest.permission.READ_CONTACTS)) {
            loadContacts();
        } else {
            PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionUtil.isAllGranted(permissions, grantResults)) {
            loadContacts();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick(R.id.back)
    public void click(View view) {
        finish();
    }

    /**
     * Reads synchronously on the main thread, then installs a vertical list with a divider
     * decoration between rows.
     */
    private void loadContacts() {
        contacts = readContacts();
        adapter = new PhoneBookAdapter(context, contacts);
        adapter.setOnItemClickListener(itemClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context));
        recyclerView.setAdapter(adapter);
    }

    private List<PhoneBook> readContacts() {
        List<PhoneBook> contacts = new ArrayList<>();
        // Queries every phone-number row with all columns, no filter and default order, so a
        // contact with two numbers yields two entries.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            PhoneBook book = new PhoneBook();
            book.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            // Spaces are stripped, so a number stored as 123 456 7890 becomes 1234567890.
            book.setNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", ""));
            contacts.add(book);
        }
        // Closed after the loop so the provider cursor is released before the list is returned.
        cursor.close();
        return contacts;
    }

    private PhoneBookAdapter.ItemClickListener itemClickListener = new PhoneBookAdapter.ItemClickListener() {
        @Override
        public void onItemClick(PhoneBook phoneBook) {
            Intent intent = new Intent();
            // The caller reads the chosen entry back under the key phoneBook from the OK result.
            intent.putExtra("phoneBook", phoneBook);
            setResult(RESULT_OK, intent);
            finish();
        }
    };
}

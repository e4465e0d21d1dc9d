/*
 * Acts as a menu of every feature: click maps each bound button id to an activity launch. Some
 * launches carry extras: ShowActivity gets a WebType number, PatrolListActivity gets type 0 or 1,
 * and BuildingActivity gets a title. The stored user is read once in onCreate and is used only to
 * gate the authorization entry.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.payment.activity.PaymentActivity;
import com.teldero.hxgtproprietor.pojo.User;
import com.alralor.dialog.ConfirmDialog;

/**
 * 全部功能
 */
public class AllActivity extends BaseActivity {

    /**
     * Read once in onCreate and used only by the authorize case; a null user would throw there.
     */
    private User user;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
        // Attaches every listener named in the @OnClick list. A view missing from the layout makes
        // this throw before any click can arrive.
        ButterKnife.bind(this);

        user = UserStore.getUser(context);
    }

    /**
     * Each id here needs a matching case in the switch; an id listed only here would be bound but
     * ignored. Each listed id must also exist in the layout.
     */
    @OnClick({R.id.back, R.id.all_notice, R.id.all_active, R.id.all_introduction, R.id.all_facilities,
            R.id.all_key, R.id.all_pwd, R.id.all_shake, R.id.all_authorize, R.id.all_face, R.id.all_record,
            R.id.all_property_fee, R.id.all_repair, R.id.all_patrol_list, R.id.all_inspect_list, R.id.all_proposal,
            R.id.all_property_info, R.id.all_number, R.id.all_contact, R.id.all_police_up, R.id.all_police_info,
            R.id.all_polisse, R.id.all_guide, R.id.all_car_list})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.all_notice:
                startActivity(new Intent(context, NoticeActivity.class));
                break;
            case R.id.all_active:
                startActivity(new Intent(context, ActiveActivity.class));
                break;
            case R.id.all_introduction:
                Intent introIntent = new Intent(context, ShowActivity.class);
                // Opens ShowActivity with WebType 8 and no url extra; the WebType cases below also
                // pass no url.
                introIntent.putExtra("WebType", 8);
                startActivity(introIntent);
                break;
            case R.id.all_facilities:
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("WebType", 5);
                startActivity(intent);
                break;
            case R.id.all_key:
                startActivity(new Intent(context, DoorActivity.class));
                break;
            case R.id.all_pwd:
                startActivity(new Intent(context, PwdOpenActivity.class));
                break;
            case R.id.all_shake:
                startActivity(new Intent(context, ShakeActivity.class));
                break;
            case R.id.all_authorize:
                // Only isowner equal to 1 counts as an owner; 0 or any other value gets the
                // dialog.
                if (user.getIsowner() == 1) {
                    startActivity(new Intent(context, AuthorizeActivity.class));
                } else {
                    // The dialog carries only a title; nothing else is started for non-owners.
                    new ConfirmDialog.ConfirmBuilder<>(this)
                            .setTitle(R.string.home_be_authorize).create().show();
                }
                break;
            case R.id.all_face:
                startActivity(new Intent(context, FaceActivity.class));
                break;
            case R.id.all_record:
                startActivity(new Intent(context, RecordActivity.class));
                break;
            case R.id.all_property_fee:
                startActivity(new Intent(context, PaymentActivity.class));
                break;
            case R.id.all_repair:
                startActivity(new Intent(context, RepairListActivity.class));
                break;
            case R.id.all_patrol_list:
                Intent patrolIntent = new Intent(context, PatrolListActivity.class);
                // Patrol and inspection share one activity; this type extra (0 here, 1 for
                // inspection) is all that tells them apart.
                patrolIntent.putExtra("type", 0);
                startActivity(patrolIntent);
                break;
            case R.id.all_inspect_list:
                Intent inspectIntent = new Intent(context, PatrolListActivity.class);
                inspectIntent.putExtra("type", 1);
                startActivity(inspectIntent);
                break;
            case R.id.all_proposal:
                startActivity(new Intent(context, ProposalListActivity.class));
                break;
            case R.id.all_property_info:
                Intent propertyIntent = new Intent(context, ShowActivity.class);
                propertyIntent.putExtra("WebType", 12);
                startActivity(propertyIntent);
                break;
            case R.id.all_number:
                Intent numberIntent = new Intent(context, ShowActivity.class);
                numberIntent.putExtra("WebType", 6);
                startActivity(numberIntent);
                break;
            case R.id.all_contact:
                startActivity(new Intent(context, ContactActivity.class));
                break;
            case R.id.all_police_up:
                startActivity(new Intent(context, PoliceListActivity.class));
                break;
            case R.id.all_police_info:
                Intent policeIntent = new Intent(context, ShowActivity.class);
                policeIntent.putExtra("WebType", 9);
                startActivity(policeIntent);
                break;
            case R.id.all_polisse:
                Intent policyIntent = new Intent(context, ShowActivity.class);
                policyIntent.putExtra("WebType", 7);
                startActivity(policyIntent);
                break;
            case R.id.all_guide:
                startActivity(new Intent(context, GuideActivity.class));
                break;
            case R.id.all_car_list:
                Intent carIntent = new Intent(context, BuildingActivity.class);
                // The title is the localized menu label, so BuildingActivity shows the same text
                // as the button that opened it.
                carIntent.putExtra("title", getString(R.string.all_car_list));
                startActivity(carIntent);
                break;
        }
    }
}

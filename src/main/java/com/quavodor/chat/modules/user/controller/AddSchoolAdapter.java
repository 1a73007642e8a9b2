/*
 * Shows the schools held in a Schools object as rows of the add-school screen and lets the user
 * pick one. getCount reads the list size, and getView fills each row with the school's name,
 * address and student count and attaches a click handler. On a click, the chosen school's name,
 * city, state and address are copied into the application-wide NewProfileData and passed to
 * AuthManager. When the network is up, the school id is then sent through UserManager while the
 * activity shows a progress dialog. A single flag on the adapter blocks further selections once
 * that request has been sent.
 */
package com.quavodor.chat.modules.user.controller;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.user.model.data.Schools;
import com.quavodor.chat.modules.user.model.data.UserSchool;
import com.quavodor.chat.modules.user.model.manager.UserManager;
import com.quavodor.chat.modules.user.model.parser.UserParser;
import com.quavodor.chat.utils.NetworkUtils;

public class AddSchoolAdapter extends BaseAdapter {

    private AddSchoolActivity addSchoolActivity;
    private Schools school;
    Button button;
    private TextView tv_user_name_tv,tv_user_name_tv2,tv_user_name_tv3;
    private Dialog loginLoaderWaitDialog;
    /**
     * Set only after a profile update request is started. Once true, every row's click handler
     * returns at once, so only the first online selection is sent. A tap while offline leaves it
     * false, so the user can try again.
     */
    private boolean isSchoolSelected = false;

    public AddSchoolAdapter(AddSchoolActivity mySchoolListActivity, Schools sch) {
        this.addSchoolActivity = mySchoolListActivity;
        this.school = sch;

    }

    @Override
    public int getCount() {
        // Either the Schools object or its list may be null, and both cases give zero rows, so the
        // list shows empty.
        if (school != null && school.getSchoolList() != null) {
            return school.getSchoolList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed, rather than the UserSchool at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) addSchoolActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the recycled row when the list supplies one and inflates add_school_profile only
        // for new rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.add_school_profile, null);
        }
        ImageView profileImage = (ImageView) convertView
                .findViewById(R.id.school_profile_pic);
         tv_user_name_tv = convertView.findViewById(R.id.user_name_tv);
         tv_user_name_tv2 = convertView.findViewById(R.id.user_name_tv2);
         tv_user_name_tv3 = convertView.findViewById(R.id.user_name_tv3);
        UserSchool userSchool;

        userSchool = school.getSchoolList().get(position);
        String millis = String.valueOf(new java.util.Date().getTime());
        String image = userSchool.getImage() + "?" + millis;

        // Every row, recycled or new, is reset to the fallback drawable, so a reused row never
        // keeps an earlier picture.
        profileImage.setImageResource(R.drawable.schoolfallback);

        tv_user_name_tv.setText(userSchool.getName());
        tv_user_name_tv2.setText(userSchool.getAddress());
        // The count is joined to the label, so a count of 12 shows as "12 Students".
        tv_user_name_tv3.setText(userSchool.getUsersCount()+" Students");
        LinearLayout ll_main = (LinearLayout) convertView
                .findViewById(R.id.school_list_linear_layout);
        ll_main.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // only one school selection is submitted
                if (isSchoolSelected){
                    return;
                }
                // These values are read at click time using the captured position. Prefixing ""
                // turns each value into a String, and a null becomes "null".
                String schoolId = "" + school.getSchoolList().get(position).getId();
                String schoolName = "" + school.getSchoolList().get(position).getName();
                String schoolAddress = "" + school.getSchoolList().get(position).getAddress();
                NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();

                if(newProfileData!=null){
                    try {
                        newProfileData.setSchoolName(schoolName);
                        // A 0 is passed as the fallback value. Any exception in this block is
                        // caught and printed, so the server request below still runs.
                        newProfileData.setSchoolCityId(Utils.parseInt(school.getSchoolList().get(position).getCityId(), 0));
                        newProfileData.setSchoolStateId(Utils.parseInt(school.getSchoolList().get(position).getStateId(), 0));
                        newProfileData.setAddress(schoolAddress);

                        AuthManager authMgr = new AuthManager();
                        authMgr.updateUserProfile(newProfileData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The local profile above is updated even when offline; only the server request
                // depends on connectivity.
                if(NetworkUtils.isConnected(addSchoolActivity)){

                    String schoolIdKey = "data[profile][school_id]";
                    addSchoolActivity.showProgressDialog(null);
                    // The same form key and school id go to both the parser and the update call.
                    // The key nests school_id under data and profile.
                    UserParser userParser = new UserParser("countrykey", schoolIdKey, schoolId);
                    UserManager userMgr = new UserManager(userParser, addSchoolActivity);
                    userMgr.UpadateProfile("USER_UPDATE_PROFILE_TAG", schoolIdKey, schoolId);
                    // The flag is set as soon as the request starts, not on its result, so even a
                    // failed request blocks further taps on this adapter.
                    isSchoolSelected = true;
                }
                else
                {
                    addSchoolActivity.showLongToast("No Internet Access! Please check your network settings and try again.");
                }

            }
        });

        return convertView;
    }

}

/*
 * Copies the logged-in profile's chat partners into the Applozic contact store on a background
 * thread, then reports completion. A teacher profile loads every batch mate and any other profile
 * loads teachers; each user becomes a Contact with id, name and picture. onPostExecute runs on the
 * main thread after the background work, so the callback fires there once the contacts have been
 * added.
 */
package com.quavodor.chat.modules.app_init_auth;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.contact.Contact;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BuildContactTask extends AsyncTask<Void, Void, Void> {

    private BaseActivity baseActivity;
    private BuildContactCallback buildContactCallback;

    /**
     * Called on the main thread when the task ends; there is no failure call, so it also fires
     * when no users were found.
     */
    public interface BuildContactCallback {
        public void onSuccess();
    }

    public BuildContactTask(BaseActivity activity, BuildContactCallback buildContactCallback) {
        this.baseActivity = activity;
        this.buildContactCallback = buildContactCallback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        buildContactData();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (buildContactCallback != null) {
            buildContactCallback.onSuccess();
        }
    }

    private void buildContactData() {

        // A profile that is neither teacher nor student loads teachers but skips the student
        // filter below, so every teacher is added.
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();

        ArrayList<BatchRosterUser> userList;
        if (newProfileData.isTeacher()) {
            userList = (ArrayList) new AccountManager().getAllBatchMates();
        } else {
            userList = (ArrayList) new AccountManager().getTeachers();
        }

        Set<String> batchMates = new HashSet<>();

        if (userList != null && !userList.isEmpty()) {

            Context context = QuavodorApplication.getInstance().getApplicationContext();

            AppContactService appContactService = new AppContactService(context);
            List<Contact> contactList = new ArrayList<>();


            // Update User information to Applozic Contacts
            for (BatchRosterUser user : userList) {

                Contact contact = new Contact();
                contact.setUserId(user.getUniqueAppLozicUserId());
                contact.setFullName(user.getName());
                contact.setImageURL(user.getPicture());

                // A student viewing a teacher gets metadata with the teacher's expert subject and
                // userType 3, the same value as USER_TYPE.TEACHER.
                if(newProfileData.isStudent() && user.isTeacher()){
                    Map<String, String> metadata = new HashMap<>();
                    metadata.put("expertSubject", user.getExpertSubject());
                    metadata.put("userType", "3");
                    contact.setMetadata(metadata);
                }

                // For a student only users whose getIsActive() is 1 are added; a teacher profile
                // adds every user.
                if (newProfileData.isStudent()) {
                    if (user.getIsActive() == 1) {
                        batchMates.add(user.getUniqueAppLozicUserId());
                        contactList.add(contact);
                    }
                } else {
                    contactList.add(contact);
                }

            }

            // Contacts are stored in one call after the loop; when the user list is null or empty
            // nothing is written.
            appContactService.addAll(contactList);
        }
    }
}

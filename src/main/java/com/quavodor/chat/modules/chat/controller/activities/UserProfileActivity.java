/*
 * Shows one user's profile: name and id, batch names, toolbar title, and either a remote photo or
 * a coloured initial-letter avatar. The user key comes from the USER_ID extra; anything from the
 * first "@" onward is removed and the rest is parsed as an integer. AccountManager supplies the
 * roster rows for that id and the details for each batch. When the extra is absent, the views stay
 * empty.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.widgets.CircleImageView;
import com.quavodor.chat.application.widgets.ColorGenerator;
import com.quavodor.chat.application.widgets.TextDrawable;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;

import java.util.ArrayList;
import java.util.List;

public class UserProfileActivity extends BaseActivity {

    private TextDrawable.IShapeBuilder builder;
    private ColorGenerator generator = ColorGenerator.MATERIAL;
    private CircleImageView user_civ;
    private CircleImageView user_name_initial_civ;
    private TextView name, batch, status, email, phone;
    private String userId;
    private Toolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setupViews();
        Bundle bundle = getIntent().getExtras();
        if(bundle!= null && bundle.containsKey("USER_ID")){
            // For example, "123@host" becomes "123". A part before "@" that is not numeric makes
            // the later Integer.parseInt throw NumberFormatException.
            userId = bundle.getString("USER_ID").split("@")[0];
            setUserData2();
        }
    }

    private void setupViews() {
        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        name = findViewById(R.id.userName);
        batch = findViewById(R.id.batchName);
        status = findViewById(R.id.user_status);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        user_civ = findViewById(R.id.user_civ);
        user_name_initial_civ = findViewById(R.id.user_name_initial_civ);
        // One shared builder for initial avatars: 36dp square, bold text, so each call only has to
        // supply the letter and the colour.
        builder = TextDrawable.builder()
                .beginConfig()
                .width(Utils.convertDpToPixel(36, UserProfileActivity.this))
                .height(Utils.convertDpToPixel(36, UserProfileActivity.this))
                .bold()
                .endConfig();
    }

    /**
     * Looks up a single roster entry and at most one batch, and fills the same views as
     * setUserData2.
     */
    private void setUserData() {
        BatchRosterUser batchRosterUser = new AccountManager().getUserById(Integer.parseInt(userId));
        BatchDetailsData batchDetailsData = null;
        if(batchRosterUser.getBatchId() > 0) {
            batchDetailsData = new AccountManager().getBatchDetails(batchRosterUser.getBatchId());
        }
        if(batchRosterUser != null) {
            name.setText(batchRosterUser.getName() + "\n" +batchRosterUser.getUniqueAppLozicUserId());
            if(batchDetailsData != null){
                batch.setText("" + batchDetailsData.getBatchName());
            } else {
                batch.setText("");
            }
            myToolbar.setTitle(batchRosterUser.getName());
            setUserImage(batchRosterUser);
        }
    }

    private void setUserData2() {
        // One user can have several roster rows, one per batch. The first row supplies the name,
        // title and avatar, and all rows supply batch names.
        List<BatchRosterUser> list = new AccountManager().getUserListById(Integer.parseInt(userId));
        List<BatchDetailsData> detailsList = new ArrayList<>();
        if(list != null && list.size() > 0) {
            for (BatchRosterUser batchRosterUser : list) {
                // Rows with a batchId of 0 or below are not looked up, so they add nothing to
                // detailsList.
                if (batchRosterUser.getBatchId() > 0) {
                    detailsList.add(new AccountManager().getBatchDetails(batchRosterUser.getBatchId()));
                }
            }
            name.setText(list.get(0).getName() + "\n" + list.get(0).getUniqueAppLozicUserId());
            myToolbar.setTitle(list.get(0).getName());
            setUserImage(list.get(0));
            String batchNames = "";
            if(detailsList.size() > 0) {
                for(BatchDetailsData batchDetailsData : detailsList){
                    // a batch not stored locally has no details (null) and is left out
                    if (batchDetailsData == null)
                        continue;
                    // Every name is followed by a newline. Batches "A" and "B" give "A\nB\n".
                    batchNames += batchDetailsData.getBatchName() + "\n";
                    batch.setText("" + batchDetailsData.getBatchName() );
                }
            }
            // This final text replaces anything set inside the loop. When no batch details are
            // found, the batch line is an empty string.
            batch.setText(batchNames);
        }
    }

    private void setUserImage(BatchRosterUser user) {

        String name = "";
        // Fallback chain for the initial: a blank name becomes "Mn User", and "..." is removed
        // from it. If the result is empty, as it is for the name "...", it becomes "Student";
        // otherwise Utils.makeFirstCharCapital is applied.
        if(!TextUtils.isEmpty(user.getName()))
            name = user.getName();
        else
            name = "Mn User";
        name = name.replace("...", "");
        if(TextUtils.isEmpty(name))
            name = "Student";
        else
            name = Utils.makeFirstCharCapital(name);
        // The previous drawable is cleared before one of the two avatar views is chosen.
        user_civ.setImageDrawable(null);

        // A picture URL that ends with "/76.jpg", or no URL at all, falls through to the
        // initial-letter avatar instead of a remote load.
        if (user != null && user.getPicture() != null
                && !user.getPicture().endsWith("/76.jpg")) {
            user_civ.setDefaultImageResId(R.drawable.default_image);
            user_civ.setErrorImageResId(R.drawable.default_image);
            user_civ.setVisibility(View.VISIBLE);
            user_name_initial_civ.setVisibility(View.GONE);
            // Loads through the application's shared image loader. The default image shows while
            // loading and on error.
            user_civ.setImageUrl(user.getPicture(), QuavodorApplication.getInstance()
                    .getImageLoader());
        } else {
            user_civ.setVisibility(View.GONE);
            user_name_initial_civ.setVisibility(View.VISIBLE);
            // The colour is derived from the name, and the tile shows the name's first character,
            // which the fallbacks above guarantee exists.
            int color = generator.getColor(name);
            TextDrawable drawable = builder.buildRect("" + name.charAt(0), color);
            user_name_initial_civ.setImageDrawable(drawable);
        }
    }

}

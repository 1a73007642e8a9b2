/*
 * Displays a version notice passed in the "data" intent extra. It shows the message text, a pager
 * of images with one dot indicator per image, and Update and Skip buttons whose visibility and
 * action depend on the status string. Both the launcher and this screen use the status constants
 * declared here. Dismissing the notice saves its id so the launcher will not queue it again, and
 * destroying the screen clears the notice stored on the application object. The back key is
 * disabled, so the user can leave only through the buttons.
 */
package com.quavodor.chat.application.upgrade.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.upgrade.model.data.AppVersionStatusData;
import com.quavodor.chat.application.utilities.Utils;

import java.util.ArrayList;

public class UpgradeVersionPagerActivity extends BaseActivity {
     private ViewPager viewPager;
    private ScreenPagerAdapter _adapter;
    private LinearLayout llPageIndicator;
    private TextView tvMessage;
    private Button btnUpdate;
    private AppVersionStatusData appData;
    private String message;

    /**
     * Status strings from the version service; BaseLauncherActivity maps them to codes with the
     * same constants.
     */
    public interface VersionUpdateStatus{
        String NOT_SUPPORTED = "not-supported";
        String SUPPORTED = "supported";
        String COMMING_SOON  = "coming-soon";
        String PARTIALLY_SUPPORTED = "partially-supported";
        String ADVERTISEMENT  = "advertisement";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeUi();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the notice that BaseLauncherActivity stored on the application object.
        QuavodorApplication.getInstance().setAdBundle(null);
    }
    private void initializeUi() {
        setContentView(R.layout.activity_upgrade_version_pager);
        viewPager = findViewById(R.id.viewPagerImage);
        llPageIndicator = findViewById(R.id.llPageIndicator);
        tvMessage = findViewById(R.id.tvMessage);
        btnUpdate = findViewById(R.id.btnUpdate);
        // This call must come after the views are found, because setAdapter and the status
        // handling use them.
        getBundleArguments();
    }

    private void createPageIndicators(ArrayList<String> images) {
        // One hollow dot is added per image, so dot index i matches page i.
        for (int i = 0; i < images.size(); i++) {
            ImageView circleImage = new ImageView(this);
            circleImage.setImageResource(R.drawable.shape_holo_circle);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            circleImage.setLayoutParams(layoutParams);
            // The margins are set on the same params object after it is attached, so they still
            // take effect.
            layoutParams.setMargins(10, 10, 0, 0);
            llPageIndicator.addView(circleImage);
        }

        if(images.size() > 0 ){
            llPageIndicator.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (llPageIndicator.getChildCount() < 0)
                    return;
                // Every dot is reset to hollow, then the dot at the selected position is filled.
                for (int i = 0; i < llPageIndicator.getChildCount(); i++) {
                    ImageView imageView = ((ImageView) llPageIndicator.getChildAt(i));
                    imageView.setImageResource(R.drawable.shape_holo_circle);
                }
                ImageView imageView = ((ImageView) llPageIndicator.getChildAt(position));
                imageView.setImageResource(R.drawable.shape_fill_circle);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getBundleArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The notice is read from the "data" extra; without extras, no adapter is set and the
            // status handling is skipped.
            appData = (AppVersionStatusData) getIntent().getExtras().getSerializable("data");
            setAdapter();
            handleAddStaus();
        }
    }

    private void setAdapter() {
        ArrayList<String> imageUrls = (ArrayList<String>) appData.getData();
        String message = appData.getMessage();

        // A null message leaves the text view as the layout defines it.
        if (message != null)
           tvMessage.setText(message);

        viewPager.setAdapter(new ScreenPagerAdapter(this,appData));
        // A notice without an image list has no pages, as the adapter counts it, and so no dots.
        if (imageUrls != null)
            createPageIndicators(imageUrls);
        // The page-change listener is attached only after this method returns, so the first dot is
        // filled by hand below.
        viewPager.setCurrentItem(0);
        ImageView vImage = ((ImageView) llPageIndicator.getChildAt(0));
        if (vImage != null) {
            vImage.setImageResource(R.drawable.shape_fill_circle);
        }
        // With zero or one image the dots are hidden but keep their space. A single image adds one
        // dot, shows the row, and then hides it here.
        if(llPageIndicator.getChildCount() <= 1){
            llPageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void handleAddStaus() {
        String status = appData.getStatus();
        // Coming-soon hides the update controls. Not-supported hides the skip controls, so
        // together with the disabled back key the user can only update. Supported and
        // partially-supported keep the layout as it is.
        switch (status) {
            case VersionUpdateStatus.COMMING_SOON:
                btnUpdate.setVisibility(View.GONE);
                findViewById(R.id.llUpdate).setVisibility(View.GONE);
                break;
            case VersionUpdateStatus.NOT_SUPPORTED:
                ((Button) findViewById(R.id.btnSkip)).setVisibility(View.GONE);
                findViewById(R.id.llSkip).setVisibility(View.GONE);
                break;
            case VersionUpdateStatus.ADVERTISEMENT:
                String url = appData.getText();
                // For advertisements, the button label comes from the notice's text field.
                btnUpdate.setText(url);
                // This listener replaces any click handling the button had, so onClickView no
                // longer handles update for advertisements.
                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The id is saved before finishing so the launcher skips this notice
                            // next time. If no app can open the URL, the exception is caught and
                            // the screen is still finishing.
                            Utils.setVersionUpdateAdId(UpgradeVersionPagerActivity.this, appData.getId());
                            UpgradeVersionPagerActivity.this.finish();
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(appData.getUrl()));
                            openActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                });
                break;
        }
    }

    /**
     * Listen the click event and handle the cases
     *
     * @param v View object
     */

    public void onClickView(View v) {
        // onClickView runs only from views wired to it in the layout.
        String status = appData.getStatus();

        // Any click on a notice other than not-supported saves its id, which marks it as dismissed
        // for the launcher.
        if(!status.equals("not-supported")) {
            Utils.setVersionUpdateAdId(UpgradeVersionPagerActivity.this, appData.getId());
        }

        switch (v.getId()) {
            case R.id.btnSkip:
                finish();
                break;
            case R.id.btnUpdate: {
                // For not-supported, the store opens but this screen stays, so returning to the
                // app shows the notice again.
                Utils.showInMarket(this, getApplication().getPackageName());
                if(!status.equals("not-supported")) {
                    finish();
                }
            }
        }
    }

    /**
     * Disable back button
     */
    @Override
    public void onBackPressed() {
    }

}

/*
 * Shows the grades the user can pick during sign-up, the step after choosing a board. onCreate
 * reads the flow type and board id from the intent, builds the views, then fills the list from
 * grades the AuthManager already holds. If none are held, it joins the ids of all stored boards
 * into a comma-separated string and requests grades for them under the tag "YOUR_GRADE". If no
 * boards are stored either, it shows a toast and closes. gradeSelected either returns the grade id
 * as an activity result or opens NewRegisterActivity with both the grade id and the board id.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.app_init_auth.model.data.BoardData;
import com.quavodor.chat.modules.app_init_auth.model.data.GradeData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager.NAVIGATION_FLOW;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;

import org.json.JSONException;

public class SelectGradeActivity extends BaseActivity implements OnAPIResponseListener {

    private RecyclerView rvGrade;
    /**
     * Defaults to RETURN_RESULT, so a launch with no extras returns the picked grade id to the
     * caller.
     */
    private int navigationFlow = NAVIGATION_FLOW.RETURN_RESULT;
    /**
     * Stays 1 only when the intent has no extras; with extras, getInt returns 0 for a missing key
     * and overwrites it.
     */
    private int selectedBoardId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);

        initNavigationFlow();
        initViews();
        initToolbar();
        getGradeList();
        makeStatusBarDim();
        sendScreenView("Grade Screen");
    }

    private void initNavigationFlow() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navigationFlow = bundle.getInt("flow_type");
            // This id is only forwarded to registration in gradeSelected; the grade request below
            // is built from every stored board, not from this one.
            selectedBoardId = bundle.getInt("selectedBoardId");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Signup_Grade_Select");
    }

    private void getGradeList() {
        AuthManager authManager = new AuthManager(new AuthParser(), this);
        ArrayList<GradeData> listGrade = authManager.getGradeList();
        // A non-empty held list is shown without any network call; null or empty leads to a
        // request or to closing the screen.
        if (listGrade != null && listGrade.size() > 0) {
            setAdapter(listGrade);
        } else {
            showProgressDialog(this);
            // Boards are read again here because the grade request needs their ids and a parser
            // built from them.
            ArrayList<BoardData> listBoard = authManager.getBoardList();
            if(listBoard != null && listBoard.size()>0) {
                String commaSepBoards = getCommaSepCurrIds(listBoard);
                // Replaces the first manager, which was only used to read the held lists, with one
                // whose AuthParser is built from the board list; the pull goes through this new
                // instance.
                authManager = new AuthManager(new AuthParser(listBoard), this);
                // The tag must match the case in onAPIResponse, and the ids string is produced by
                // getCommaSepCurrIds.
                authManager.pullGradeFromServer("YOUR_GRADE",commaSepBoards);
            }else{
                // The dialog opened above has to be closed here, because no request is made and so
                // no callback will hide it.
                hideProgressDialog();
                showLongToast("Please select board first");
                finish();
            }
        }
    }

    /**
     * Joins board ids with commas, adding a comma after every item except the last. For ids 3, 5
     * and 8: "3," then "3,5," then "3,5,8". A single id gives just that id, and an empty list
     * gives an empty string.
     */
    public String getCommaSepCurrIds(ArrayList<BoardData> items) {
        String data = "";
        for (int i = 0; i < items.size(); i++) {
            if (i != items.size() - 1) {
                data = data + items.get(i).getBoardId() + ",";
            } else {
                data = data + items.get(i).getBoardId();
            }
        }
        return data;
    }

    private void setAdapter(ArrayList<GradeData> listGrade) {
        GradeAdapter adapter = new GradeAdapter(this, listGrade);
        rvGrade.setAdapter(adapter);
    }

    private void initViews() {
        setContentView(R.layout.activity_select_grade);
        rvGrade = findViewById(R.id.rvGrade);
        rvGrade.setHasFixedSize(true);
        rvGrade.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("  YOUR GRADE");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView buttonLogin = findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("flow_type",NAVIGATION_FLOW.NORMAL);
                openActivity(NewLoginActivity.class,bundle);
            }
        });
    }

    @Override
    public void onAPIResponse(AppData response, String requestTag) {
        hideProgressDialog();
        if (response != null && response.isSucceeded()) {
            switch (requestTag) {
                case "YOUR_GRADE":
                    // Unchecked cast: the data is expected to be an ArrayList of GradeData. A null
                    // or empty list leaves the screen with no adapter and no message.
                    ArrayList<GradeData> listGrade = (ArrayList<GradeData>) response.getData();
                    if (listGrade != null && listGrade.size() > 0) {
                        setAdapter(listGrade);
                    }
                    break;
            }
        } else {
            // A null response also reaches handleCommonErrors.
            handleCommonErrors(response);
        }
    }

    @Override
    public void onInternalServerError(String message, String requestTag) {
        hideProgressDialog();
        showLongToast(message);
    }

    @Override
    public void onAPIParsingException(JSONException e, String requestTag) {
        hideProgressDialog();
        showLongToast(e.getMessage());
    }

    public void gradeSelected(GradeData gradeData) {
        if (gradeData != null) {
            // Any flow value other than RETURN_RESULT and NORMAL neither finishes nor opens a
            // screen, though the analytics event is still sent.
            if(navigationFlow == NAVIGATION_FLOW.RETURN_RESULT)
            {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("selectedGradeId",gradeData.getGradeId());
                setResult(RESULT_OK,resultIntent);
                finish();
            }else if(navigationFlow == NAVIGATION_FLOW.NORMAL){
                Bundle bundle = new Bundle();
                bundle.putInt("selectedGradeId", gradeData.getGradeId());
                // The board id comes from the launching intent, not from the picked grade, so a
                // missing or wrong id there is passed on unchanged.
                bundle.putInt("selectedBoardId",selectedBoardId);
                openActivity(NewRegisterActivity.class, bundle);
            }
            sendGAEvents("Sign Up", "Grade", gradeData.getGradeName());
        }
    }
}

/*
 * Shows the list of boards during sign-up and hands on the board the user picks. onCreate reads
 * the flow type from the launching intent, builds the views and toolbar, then fills the list. It
 * uses boards the AuthManager already holds, or, if there are none, requests them from the server
 * under the tag "YOUR_BOARD" and fills the list when onAPIResponse brings them back. boardSelected
 * then either returns the chosen board id to the caller as an activity result or opens
 * SelectGradeActivity with it, depending on the flow type.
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
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager.NAVIGATION_FLOW;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;

import org.json.JSONException;

public class SelectBoardActivity extends BaseActivity implements OnAPIResponseListener{

    private RecyclerView rvBoards;
    /**
     * Defaults to RETURN_RESULT, so a launch with no extras at all sends the chosen board id back
     * to the caller instead of moving on to the grade screen.
     */
    private int navigationFlow = NAVIGATION_FLOW.RETURN_RESULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);

        initNavigationFlow();
        // Must run before getBoardList, because setAdapter writes to rvBoards, which is only
        // looked up here; with the order swapped a cached list would hit a null view.
        initViews();
        initToolbar();
        getBoardList();
        makeStatusBarDim();
        sendScreenView("Board Screen");
    }

    private void initNavigationFlow() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so an extras bundle without "flow_type"
            // replaces the RETURN_RESULT default with 0.
            navigationFlow = bundle.getInt("flow_type");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Signup_Board_Select");
    }

    private void getBoardList()
    {
        // The activity is passed in as the OnAPIResponseListener, and the server pull below
        // reports back through onAPIResponse under the same tag.
        AuthManager authManager = new AuthManager(new AuthParser(), this);
        ArrayList<BoardData> listBoard = authManager.getBoardList();
        // Only a non-empty held list is shown directly; null or empty falls through to a server
        // request behind a progress dialog, which onAPIResponse and both error callbacks hide.
        if(listBoard != null && listBoard.size()>0)
        {
            setAdapter(listBoard);
        }else {
            showProgressDialog(this);
            // This tag must match the case in onAPIResponse, or the reply is hidden and then
            // ignored.
            authManager.pullBoardFromServer("YOUR_BOARD");
        }
    }
    private void setAdapter(ArrayList<BoardData> listBoard) {
        BoardAdapter adapter = new BoardAdapter(this,listBoard);
        rvBoards.setAdapter(adapter);
    }

    private void initViews() {
        setContentView(R.layout.activity_select_board);
        rvBoards = findViewById(R.id.rvBoards);
        rvBoards.setHasFixedSize(true);
        rvBoards.setLayoutManager(new LinearLayoutManager(this));
    }
    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("  YOUR BOARD");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_primary));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Whatever flow opened this screen, the login link always opens NewLoginActivity with the
        // NORMAL flow.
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
            switch (requestTag)
            {
                case "YOUR_BOARD":
                    // Unchecked cast: the response data is expected to be an ArrayList of
                    // BoardData. A null or empty list leaves the RecyclerView with no adapter and
                    // shows no message.
                    ArrayList<BoardData> listBoard = (ArrayList<BoardData>) response.getData();
                    if(listBoard != null && listBoard.size() > 0)
                    {
                        setAdapter(listBoard);
                    }
                    break;
            }
        } else {
            // A null response also lands here and is passed on to handleCommonErrors as is.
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


    public void boardSelected(BoardData boardData)
    {
        if(boardData != null)
        {
            // A flow value that is neither RETURN_RESULT nor NORMAL opens nothing and sets no
            // result, but the analytics event below is still sent.
            if(navigationFlow == NAVIGATION_FLOW.RETURN_RESULT)
            {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("selectedBoardId",boardData.getBoardId());
                setResult(RESULT_OK,resultIntent);
                finish();
            }else if(navigationFlow == NAVIGATION_FLOW.NORMAL)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("flow_type",NAVIGATION_FLOW.NORMAL);
                // SelectGradeActivity reads this key in its initNavigationFlow and passes it on to
                // registration.
                bundle.putInt("selectedBoardId",boardData.getBoardId());
                openActivity(SelectGradeActivity.class,bundle);
            }

            // Sent in both flows, after the result is set or the next screen is opened.
            sendGAEvents("Sign Up", "Board", boardData.getBoardName());

        }
    }
}

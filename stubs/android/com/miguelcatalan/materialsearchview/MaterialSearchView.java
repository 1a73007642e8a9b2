// Stand-in for MaterialSearchView: a search bar (back, query field, clear) that a menu item opens, built from framework widgets; no voice input.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Starts hidden and opens only through the menu item given to setMenuItem. Here showSearch and
 * closeSearch are private, unlike the library's public ones, and there are no suggestions and no
 * listener for opening or closing.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        /** @return true if the query was handled; else the search view closes */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText queryView;
    private OnQueryTextListener listener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        queryView = new EditText(context);
        queryView.setSingleLine(true);
        queryView.setTextColor(Color.BLACK);
        queryView.setHintTextColor(Color.GRAY);
        queryView.setInputType(InputType.TYPE_CLASS_TEXT);
        queryView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryView.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        bar.addView(button("\u2190", "Close search", () -> closeSearch()));
        bar.addView(queryView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("\u2715", "Clear", () -> queryView.setText("")));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** This stand-in has no speech input, so voice search stays off either way. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    /** Tapping the item opens the search view. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setHint(CharSequence hint) {
        queryView.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    private void showSearch() {
        setVisibility(VISIBLE);
        queryView.requestFocus();
        InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime != null) {
            ime.showSoftInput(queryView, 0);
        }
    }

    /** Clears the query (the listener hears the change) and hides the view and the keyboard. */
    private void closeSearch() {
        queryView.setText("");
        queryView.clearFocus();
        setVisibility(GONE);
        InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime != null) {
            ime.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void submit() {
        if (listener == null || !listener.onQueryTextSubmit(queryView.getText().toString())) {
            closeSearch();
        }
    }

    private TextView button(String label, String description, Runnable action) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setContentDescription(description);
        button.setTextSize(22);
        button.setTextColor(Color.DKGRAY);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> action.run());
        return button;
    }
}

package xyz.sahildave.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for sahildave's SearchViewLayout: a search bar that, when tapped, expands over the
 * screen with a search box and shows the given Fragment below it; typing goes to the
 * SearchBoxListener, the keyboard's search action to the SearchListener, and the close button or
 * Back collapses it. While expanded it is as tall as its parent, a parent that wraps its content
 * reaches down to the bottom of its own parent, and the given toolbar slides out.
 */
public class SearchViewLayout extends FrameLayout {

    /** Told when the user submits the search from the keyboard. */
    public interface SearchListener {
        void onFinished(String searchKeyword);
    }

    /** Told of every change of the search box text. */
    public interface SearchBoxListener extends TextWatcher {
    }

    private static final int ANIMATION_DURATION = 300;

    private final TextView collapsedBar;
    private final LinearLayout expandedRoot;
    private final EditText searchEditText;
    private final FrameLayout contentView;

    private Activity activity;
    private Fragment expandedContentFragment;
    private Toolbar toolbar;
    private TransitionDrawable backgroundTransition;
    private SearchListener searchListener;
    private SearchBoxListener searchBoxListener;
    private boolean expanded;
    private int collapsedHeight;
    private int parentHeight;

    public SearchViewLayout(Context context) {
        this(context, null);
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);

        collapsedBar = new TextView(context);
        collapsedBar.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        collapsedBar.setCompoundDrawablePadding(padding);
        collapsedBar.setGravity(Gravity.CENTER_VERTICAL);
        collapsedBar.setPadding(padding, padding, padding, padding);
        collapsedBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand(true);
            }
        });
        addView(collapsedBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expandedRoot = new LinearLayout(context);
        expandedRoot.setOrientation(LinearLayout.VERTICAL);
        // The open panel takes the taps meant for the screen under it.
        expandedRoot.setClickable(true);
        expandedRoot.setVisibility(GONE);
        LinearLayout searchRow = new LinearLayout(context);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        backButton.setBackground(null);
        backButton.setContentDescription("Close search");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        searchRow.addView(backButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (searchBoxListener != null) {
                    searchBoxListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchBoxListener != null) {
                    searchBoxListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchBoxListener != null) {
                    searchBoxListener.afterTextChanged(s);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                    searchListener.onFinished(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchRow.addView(searchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        expandedRoot.addView(searchRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = new FrameLayout(context);
        contentView.setId(View.generateViewId());
        expandedRoot.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(expandedRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The Fragment shown under the search box while expanded (added on expand, removed on collapse). */
    public void setExpandedContentFragment(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.expandedContentFragment = fragment;
    }

    public void setHint(String hint) {
        collapsedBar.setHint(hint);
        searchEditText.setHint(hint);
    }

    /** The toolbar to slide out while expanded; null for none. */
    public void handleToolbarAnimation(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The background when collapsed and when expanded; it cross-fades between them. */
    public void setTransitionDrawables(Drawable collapsedDrawable, Drawable expandedDrawable) {
        backgroundTransition = new TransitionDrawable(new Drawable[]{collapsedDrawable, expandedDrawable});
        backgroundTransition.setCrossFadeEnabled(true);
        setBackground(backgroundTransition);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setSearchBoxListener(SearchBoxListener searchBoxListener) {
        this.searchBoxListener = searchBoxListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Back, while expanded, collapses the search instead of reaching the activity. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (expanded && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                collapse();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Opens the search box over the screen and shows the content fragment. */
    public void expand(boolean requestFocus) {
        if (expanded) {
            return;
        }
        expanded = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            collapsedHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        View parent = (View) getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        parentHeight = parentParams.height;
        if (parentHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Down to the bottom of the screen below it, wherever the parent is scrolled to.
            parentParams.height = ((View) parent.getParent()).getHeight() - (int) parent.getTranslationY();
            parent.setLayoutParams(parentParams);
        }
        collapsedBar.setVisibility(GONE);
        expandedRoot.setVisibility(VISIBLE);
        if (backgroundTransition != null) {
            backgroundTransition.startTransition(ANIMATION_DURATION);
        }
        if (toolbar != null) {
            toolbar.animate().translationY(-toolbar.getHeight()).setDuration(ANIMATION_DURATION).start();
        }
        if (activity != null && expandedContentFragment != null) {
            activity.getFragmentManager().beginTransaction()
                    .replace(contentView.getId(), expandedContentFragment)
                    .commitAllowingStateLoss();
        }
        if (requestFocus) {
            searchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Clears and closes the search box, removes the content fragment, brings the toolbar back and
     * gives the parent its height back.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        searchEditText.setText("");
        if (activity != null && expandedContentFragment != null) {
            activity.getFragmentManager().beginTransaction()
                    .remove(expandedContentFragment)
                    .commitAllowingStateLoss();
        }
        expandedRoot.setVisibility(GONE);
        collapsedBar.setVisibility(VISIBLE);
        if (backgroundTransition != null) {
            backgroundTransition.reverseTransition(ANIMATION_DURATION);
        }
        if (toolbar != null) {
            toolbar.animate().translationY(0).setDuration(ANIMATION_DURATION).start();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = collapsedHeight;
            setLayoutParams(params);
        }
        View parent = (View) getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        parentParams.height = parentHeight;
        parent.setLayoutParams(parentParams);
    }
}

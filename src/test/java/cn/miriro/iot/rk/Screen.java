/*
 * Turns what is on screen into text for assertions. walk visits a view tree depth first in child
 * order and writes one line for each visible view that carries text. of walks the activity's decor
 * view, and dialog walks the latest dialog's decor view. toast reads the message view of the
 * latest toast instead of walking. find searches a tree in the same depth-first order for the
 * first view whose text matches exactly.
 */
package cn.miriro.iot.rk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: the text a person sees on a screen, one shown view a line (titles, tabs, texts, field hints); the
 * latest toast (ToastUtils puts its text in its own view) and tip dialog (BaseActivity.showToast); a view by text.
 */
public class Screen {

    public static String of(Activity activity) {
        StringBuilder out = new StringBuilder();
        walk(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String toast() {
        // This looks the message view up by the platform id android.R.id.message, so it throws if
        // the latest toast has no such view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static String dialog() {
        StringBuilder out = new StringBuilder();
        walk(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        // trim drops the trailing newline, so a one-line dialog compares equal to its bare text.
        return out.toString().trim();
    }

    /** The view under view whose text is exactly text, or null. */
    public static View find(View view, String text) {
        // contentEquals compares characters, so a styled or editable CharSequence still matches
        // plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop re-checks for a ViewGroup each time, so a leaf view skips it. The first match
        // in child order wins and stops the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void walk(View view, StringBuilder out) {
        // A hidden or gone view ends the walk for its whole subtree, so text inside a hidden
        // container never shows.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            out.append(((QMUIQQFaceView) view).getText()).append('\n');
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // An empty field is written as its hint in brackets. For example, an empty phone field
            // gives the line [请输入手机号].
            out.append(edit.getText().length() > 0 ? edit.getText() : "[" + edit.getHint() + "]").append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Tab labels come from the segment's tab model, one <label> line each, and the segment's
        // own child views are not walked.
        if (view instanceof QMUIBasicTabSegment) {
            QMUIBasicTabSegment tabs = (QMUIBasicTabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                out.append("<").append(tabs.getTab(i).getText()).append(">\n");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), out);
            }
        }
    }
}

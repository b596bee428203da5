package cn.miriro.iot.rk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

/**
 * Test helper: the text a person sees on a screen, one shown view a line (titles, tabs, texts, field hints).
 */
public class Screen {

    public static String of(Activity activity) {
        StringBuilder out = new StringBuilder();
        walk(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void walk(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            out.append(((QMUIQQFaceView) view).getText()).append('\n');
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append(edit.getText().length() > 0 ? edit.getText() : "[" + edit.getHint() + "]").append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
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

package cn.miriro.iot.rk.modules.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: the text of the latest toast (ToastUtils puts it in its own view, so getTextOfLatestToast is null)
 * and of the latest dialog (BaseActivity.showToast shows a QMUITipDialog).
 */
public class Shown {

    public static String toast() {
        return text(ShadowToast.getLatestToast().getView());
    }

    public static String dialog() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

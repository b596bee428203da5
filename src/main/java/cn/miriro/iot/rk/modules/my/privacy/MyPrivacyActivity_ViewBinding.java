/*
 * Connects MyPrivacyActivity's webView field to the view with id webView, and clears that field on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package cn.miriro.iot.rk.modules.my.privacy;

import android.view.View;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class MyPrivacyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyPrivacyActivity target;

    public MyPrivacyActivity_ViewBinding(MyPrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPrivacyActivity_ViewBinding(MyPrivacyActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's required lookup fails with an exception if the layout has no view with
        // this id or it is not a QMUIWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", QMUIWebView.class);
    }

    @Override
    public void unbind() {
        MyPrivacyActivity target = this.target;
        // target is nulled on the first unbind, so a second unbind throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}

/*
 * Shows the privacy policy by loading one fixed web page into the bound web view when the view is
 * set up. It has no presenter, and init does nothing.
 */
package cn.miriro.iot.rk.modules.my.privacy;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.base.BasePresenter;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class MyPrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    QMUIWebView webView;



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_privacy;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        setTitle("隐私政策");
        webView.loadUrl("https://app.example/privacy.html");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied, so this screen makes no requests of its own beyond the web
        // view's page load.
        return null;
    }


}

package cn.miriro.iot.rk.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends QMUIActivity {

    protected T mPresenter;

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    QMUITipDialog tipDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();

        mPresenter = createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V)this);
        }

        performTranslucent();

        setContentView(provideContentViewId());


        ButterKnife.bind(this);

        initActionBar();

        initView();

        initData();

        initListener();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

        setActiobarTitle(title);
    }


    @Override
    protected void performTranslucent() {
        QMUIStatusBarHelper.translucent(this, getResources().getColor(R.color.app_color_blue));
    }


    private void setActiobarTitle(CharSequence title){
        if(null != mTopBar){
            mTopBar.setTitle(title.toString());
        }
    }

    private void initActionBar(){
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detachView();
        }
    }


    public void hideBackButton(){
        mTopBar.removeAllLeftViews();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String msg){
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setTipWord(msg)
                .create();
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);
    }

    public void showLoading(String msg){
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        tipDialog.show();
    }

    public void hideLoading(){
        if(null != tipDialog){
            tipDialog.dismiss();
        }
    }


    public void initView(){};

    public void initData(){};

    public void initListener(){};

    public void init(){};


    protected abstract int provideContentViewId();


    protected abstract T createPresenter();
}

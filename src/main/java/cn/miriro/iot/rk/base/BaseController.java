package cn.miriro.iot.rk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public abstract class BaseController<V, T extends BasePresenter<V>> extends QMUIWindowInsetLayout {

    protected T mPresenter;


    public BaseController(Context context) {
        super(context);
        init();

        mPresenter = createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V)this);
        }


        ButterKnife.bind(BaseController.this, LayoutInflater.from(context).inflate(provideContentViewId(), this));

        initView();

        initData();

        initListener();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttached();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        onWindowVisibilityChanged();
    }

    public void startActivity(Class<?> clazz) {
        getContext().startActivity(new Intent(getContext(), clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Context context = getContext();
        Intent intent = new Intent();
        intent.setClass(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Activity context = (Activity) getContext();
        Intent intent = new Intent();
        intent.setClass(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }


    public void init(){};

    public void initView(){};

    public void initData(){};

    public void initListener(){};

    public void onAttached(){};

    public void onWindowVisibilityChanged(){};


    public abstract String getTitle();


    protected abstract int provideContentViewId();


    protected abstract T createPresenter();
}

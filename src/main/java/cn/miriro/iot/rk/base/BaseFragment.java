package cn.miriro.iot.rk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends QMUIFragment {

    protected Context context;

    protected T mPresenter;

    public BaseFragment(Context context){
        this.context = context;
    }

    @Override
    protected View onCreateView() {
        init();

        View view = LayoutInflater.from(context).inflate(provideContentViewId(), null);

        ButterKnife.bind(this, view);

        mPresenter = createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V)this);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void init(){};

    public void initView(){};

    public void initData(){};

    public void initListener(){};

    public abstract String getTitle();

    protected abstract int provideContentViewId();


    protected abstract T createPresenter();
}

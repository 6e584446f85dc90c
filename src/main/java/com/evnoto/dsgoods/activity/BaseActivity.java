package com.evnoto.dsgoods.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets attachLayoutRes() as the content view, binds the views, then
 * runs initTitle(), initViews() and initDatas() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        initTitle();
        initViews();
        initDatas();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initDatas();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

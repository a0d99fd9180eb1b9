/*
 * Base for the app's activities that fixes the order in which a subclass's layout, its view fields
 * and its setup code run.
 */
package com.pritania;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Sets the layout that getLayout names, binds its views and then calls initLayout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is in the window.
        ButterKnife.bind(this);
        // Runs last, so subclasses can rely on their bound fields here.
        initLayout();
    }

    protected void initToolBar(String title) {
        setTitle(title);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

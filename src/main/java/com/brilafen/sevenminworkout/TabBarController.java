/*
 * Sets the main layout and puts Home into the fragment container only on first creation. One
 * shared listener maps each tab's view id to a new fragment of that tab's class. It passes that
 * fragment to showTab, which swaps it into the container. Every creation, re-creations included,
 * also calls AppRater.app_launched.
 */
package com.brilafen.sevenminworkout;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Main screen. A tab bar of six buttons under a container that holds the chosen tab's fragment,
 * Home first.
 */
public class TabBarController extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_bar_controller);

        // After a re-creation the fragment manager restores the tab that was showing.
        if (savedInstanceState == null) {
            showTab(new Home());
        }

        // Each click builds a fresh fragment, so tapping the tab already showing replaces it with
        // a new instance; ids not listed do nothing.
        View.OnClickListener tabs = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tab_home:
                        showTab(new Home());
                        break;
                    case R.id.tab_full_body:
                        showTab(new FragmentFullBody());
                        break;
                    case R.id.tab_alternative:
                        showTab(new FragmentAlternative());
                        break;
                    case R.id.tab_core:
                        showTab(new FragmentCore());
                        break;
                    case R.id.tab_cardio:
                        showTab(new FragmentCardio());
                        break;
                    case R.id.tab_butt:
                        showTab(new FragmentButt());
                        break;
                }
            }
        };
        findViewById(R.id.tab_home).setOnClickListener(tabs);
        findViewById(R.id.tab_full_body).setOnClickListener(tabs);
        findViewById(R.id.tab_alternative).setOnClickListener(tabs);
        findViewById(R.id.tab_core).setOnClickListener(tabs);
        findViewById(R.id.tab_cardio).setOnClickListener(tabs);
        findViewById(R.id.tab_butt).setOnClickListener(tabs);

        AppRater.app_launched(this);
    }

    private void showTab(Fragment tab) {
        // replace drops whatever the container held, and commit only schedules the change on the
        // main thread, which is why the tests idle the looper before reading the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_Activity_hNz_n2_bh7, tab).commit();
    }
}

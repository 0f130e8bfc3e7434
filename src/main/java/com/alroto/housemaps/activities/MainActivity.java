package com.alroto.housemaps.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * SkinsListActivity names this only for its log tag and two fields that it never reads.
 */
public class MainActivity extends AppCompatActivity {
}

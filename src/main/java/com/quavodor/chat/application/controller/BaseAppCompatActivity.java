/*
 * Minimal AppCompatActivity base whose onCreate only calls super, without BaseActivity's theme or
 * session setup.
 */
package com.quavodor.chat.application.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}

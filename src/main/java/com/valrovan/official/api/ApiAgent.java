package com.valrovan.official.api;

import android.app.Activity;

/** Holds the game's current Activity for screens opened outside an Activity. */
public class ApiAgent {

    public static Activity currentActivity;
}

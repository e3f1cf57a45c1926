package com.braredor.wechat.adbaselib.model.bean;

import android.content.pm.ApplicationInfo;

/**
 * A running process as InstallUtil looks it up: the user it runs for and its application.
 */
public class ProcessRecord {
    /**
     * The Android user the process runs for; 0 is the primary user.
     */
    public int userId;
    public ApplicationInfo info;
}

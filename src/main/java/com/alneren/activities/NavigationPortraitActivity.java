package com.alneren.activities;

/**
 * NavigationActivity's pages held in portrait (the manifest fixes the orientation).
 */
public class NavigationPortraitActivity extends NavigationActivity {
}

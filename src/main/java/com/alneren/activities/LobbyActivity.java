package com.alneren.activities;

import androidx.appcompat.app.AppCompatActivity;

public class LobbyActivity extends AppCompatActivity {

    public void addingNotificationView(String title) {
    }

    public void showInterruptPopup() {
    }
}

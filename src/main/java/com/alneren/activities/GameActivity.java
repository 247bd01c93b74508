package com.alneren.activities;

import androidx.appcompat.app.AppCompatActivity;

public class GameActivity extends AppCompatActivity {
}

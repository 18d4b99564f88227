package com.example.search;

import androidx.appcompat.app.AppCompatActivity;

/** The search page's card manager: started with the page's card list under "list", for request code 1. */
public class CardManager extends AppCompatActivity {
}

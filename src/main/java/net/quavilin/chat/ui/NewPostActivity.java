/*
 * Screen for writing a new post or editing one: onCreate inflates the form and, when the intent's
 * tip extra is 2, fills title, message and the pro checkbox from the intent. Each button gets a
 * ButtonClickListener holding this activity and a number, and getResources rescales fonts from the
 * stored FONT_SIZE setting on every call.
 */
package net.quavilin.chat.ui;

import window.WindowStyle;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.chat.util.ChatConfig;

import app.chat.util.ChatSupport;

import chat.listeners.ButtonClickListener;

import k.h_2;

import net.quavilin.run.R;

import prefs.PrefStorage;

/**
 * Creates new post or edit old
 */
public class NewPostActivity extends h_2 {
  /**
   * Assigned in onCreate, so it is null before then.
   */
  public NewPostActivity self;

  // Views
  public EditText msgEdit;
  public CheckBox proCheckBox;
  public EditText titleEdit;

  // Data
  public int postId = 0;


  // Creates new activity
  public final @Override void onCreate(Bundle savedInstanceState) {

    // Color theme
    ChatSupport.applyChatTheme(this);
    // The chat theme is applied before super.onCreate and setContentView so the layout inflates
    // with it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sit30_chat_activity_new_post);
    self = this;

    // Status bar style
    WindowStyle.setStatusBarStyle(self, true);

    // Toolbar
    ChatSupport.refreshActionBar(self);

    // Get the views
    Button saveButton = (Button) findViewById(R.id.bSave);
    titleEdit = (EditText) findViewById(R.id.eTtitle);
    msgEdit = (EditText) findViewById(R.id.eTmsg);
    proCheckBox = (CheckBox) findViewById(R.id.cbPRO);


    //-- If edit post screen -------------------------------------------------------------------
    Intent intent = getIntent();
    int tip = intent.getIntExtra("tip", 0);
    // Only 2 selects edit mode; a missing tip defaults to 0 and, like any other value, sets up a
    // new post.
    if (tip == 2) {
      saveButton.setText("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c");
      // In edit mode a missing id_post gives -1; for a new post postId keeps its initial 0.
      postId = intent.getIntExtra("id_post", -1);
      String title = intent.getStringExtra("title");
      String msg = intent.getStringExtra("msg");
      int isPro = intent.getIntExtra("is_pro", 0);

      titleEdit.setText(title);
      msgEdit.setText(msg);
      // Only is_pro 1 checks the box; a missing extra defaults to 0 and leaves it clear.
      proCheckBox.setChecked(isPro == 1);

      // The listener gets number 0 in edit mode, 1 for a new post and 2 for the cancel button.
      saveButton.setOnClickListener(new ButtonClickListener(NewPostActivity.this,0));
      //-----------------------------------------------------------------------------------------

    } else {
      saveButton.setOnClickListener(new ButtonClickListener(NewPostActivity.this,1));
    }

    // Cancel button
    Button cancelButton = findViewById(R.id.bCancel);
    cancelButton.setOnClickListener(new ButtonClickListener(NewPostActivity.this,2));
  }


  // Implements the Toolbar menu
  public final @Override boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Finish activity if Back button pressed
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }


  public final @Override Resources getResources() {

    // Font scale from the FONT_SIZE setting
    Resources res = super.getResources();
    Configuration config = new Configuration(res.getConfiguration());

    PrefStorage storage = ChatConfig.getInstance().storage;
    // Calling getClass makes a null storage throw NullPointerException here, outside the try,
    // instead of falling back to 1.0.
    storage.getClass();
    try {
      String setting = storage.getString("FONT_SIZE");
      // An empty setting gives scale 1.0 and a text such as 1.3 gives 1.3; an unparsable or null
      // text is caught below and also gives 1.0.
      config.fontScale = !setting.isEmpty() ? Float.parseFloat(setting) : 1.0f;
    } catch (Exception e) {
      config.fontScale = 1.0f;
    }
    res.updateConfiguration(config, res.getDisplayMetrics());
    return res;
  }
}

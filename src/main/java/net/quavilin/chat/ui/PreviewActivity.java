/*
 * Full-screen image viewer. With tip 3 it parses the images extra into a list and shows it in a
 * ViewPager, starting at the entry whose path equals img_chat_min. Otherwise it hides the pager
 * and loads one image into an ImageView made in code, showing a loading snackbar only when no
 * cached file named after the post id exists. The menu goes back by bringing ChatActivity forward
 * and offers sharing for non-avatar images; getResources rescales fonts from FONT_SIZE.
 */
package net.quavilin.chat.ui;

import window.WindowStyle;

import callbacks.ImageCallback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;

import chat.listeners.CachedImageCallback;

import app.chat.util.ChatSupport;

import chat.listeners.BaseAdapterHelper;
import chat.listeners.ChatClickListener;
import chat.listeners.ImagePagerAdapter;
import chat.listeners.PreviewPageListener;
import chat.listeners.ShareImageCallback;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;

import fd.d_2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import k.h_2;

import net.quavilin.chat.model.ObjImages;
import net.quavilin.run.R;

import app.dispatch3.t_2;

import progress.ProgressHolder;

import prefs.PrefStorage;

import sa.i_2;

import ye.u_2;

/**
 * Shows image full screen
 */
public class PreviewActivity extends h_2 {
  //Views
  public SubsamplingScaleImageView imageView;
  public LinearLayout coordinatorLayout;

  /**
   * Created anew in each loadImage call; it stays null when only the cached path or the slider
   * runs.
   */
  public i_2 loadingSnackbar;
  public Bitmap bitmap;
  public String imageUrl;
  public String imgChatMin = "";
  public String postId = "";
  public String rootDir = "";
  public String filePath = "";
  public int avatar;
  public int tip = 1;
  public PreviewActivity activity;
  public ChatClickListener retryTask;
  public ImagePagerAdapter imagesAdapter;
  /**
   * Filled only when tip is 3 and read as ObjImages entries; null in every other case.
   */
  public List images;
  public Boolean saveImagesToGallery;


  public static final int NO_TIP = 0;


  public final @Override void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sit30_chat_activity_preview);
    activity = this;

    // Status bar style
    WindowStyle.setStatusBarStyle(this, false);
    // Action bar
    final ProgressHolder toolbar = v();
    ChatSupport.refreshActionBar(this);

    // Save images to gallery
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
    // Reads the same key as the gallery checkbox in PrefChatActivity, and is false until the user
    // sets it.
    saveImagesToGallery = sharedPref.getBoolean("chat_preview_image_save", false);

    // Views
    coordinatorLayout = (LinearLayout) findViewById(R.id.coordinatorLayout);

    // Get parameters
    Intent intent = getIntent();
    // A missing id makes postId null, and the file name built below then becomes null.png.
    postId = intent.getStringExtra("id");
    imgChatMin = intent.getStringExtra("img_chat_min");
    String title = intent.getStringExtra("title");
    avatar = intent.getIntExtra("avatar", 0);
    // tip 3 is for slider and contains the list of all images
    tip = intent.getIntExtra("tip", 1);

    //Set activity name in toolbar
    if (toolbar != null) toolbar.T(title);
    ChatSupport.chatCacheDir("images", false);
    final ImageView img = new ImageView(this);

    //  Get views
    imageView = findViewById(R.id.imageView);
    ViewPager pager = findViewById(R.id.pager);
    TabLayout tabLayout = findViewById(R.id.tabDots);
    tabLayout.setupWithViewPager(pager, false);

    // File name and root directory
    filePath = postId + ".png";
    // The file name set above comes from the post id, so id 42 gives 42.png, and is looked for in
    // this directory.
    rootDir = ChatSupport.chatCacheDir("SIT 30", true);

    //loading initial image and further indexing if there is a slider
    if (tip == 3) {
      String data = intent.getStringExtra("images");
      d_2 parser = new d_2();
      Type type = new BaseAdapterHelper().b;
      // The parser builds the list with the element type BaseAdapterHelper provides; entries are
      // cast to ObjImages below.
      images = (List) parser.b(data, type);
      int posTemp = 0;
      // The whole list is scanned, so the last matching path wins: paths a, b, a with img_chat_min
      // a give posTemp 2. With no match imageUrl stays null and posTemp 0.
      for (int i = 0; i < images.size(); i++) {
        if (imgChatMin.equals(((ObjImages) images.get(i)).getPath())) {
          imageUrl = ((ObjImages) images.get(i)).getPath();
          posTemp = i;
        }
      }
      imagesAdapter = new ImagePagerAdapter(((t_2) O.b).j, images);
      // The page listener and adapter are set before setCurrentItem, which needs the adapter in
      // place to move to the start page.
      pager.b(new PreviewPageListener(this, toolbar, title));
      pager.setOffscreenPageLimit(0);
      pager.setAdapter(imagesAdapter);
      pager.setCurrentItem(posTemp);
      // posTemp is also 0 when no path matched, so that case sets the toolbar title here too.
      if (posTemp == 0) {
        if (toolbar != null) toolbar.T("");
        ChatSupport.setTextIfPresent(toolbar, title);
      }
    } else {
      pager.setVisibility(View.GONE);
      imageView.setVisibility(View.VISIBLE);
      // With avatar 1 imageUrl is not set here and keeps its null default.
      if (avatar != 1) {
        imageUrl = imgChatMin;
        ChatUtils.logDebug("TAG", "img_chat_min = " + imgChatMin);
      }
      ChatUtils.logDebug("TAG", "RootDir_full RootDir_full = " + rootDir + filePath);
      File file = new File(rootDir, filePath);
      // A cached file loads through CachedImageCallback with no loading snackbar; otherwise loadImage
      // shows one first.
      if (file.exists()) {
        u_2.d().e(imageUrl).c(img, new CachedImageCallback(this, img));
      } else {
        loadImage(imageUrl, img);
      }
    }

    // Click listener
    retryTask = new ChatClickListener(2, this, img);
  }


  // Share, back
  public final @Override boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
      ChatUtils.logDebug("TAG", "Button BACK");
      Intent intent = new Intent(this.getApplicationContext(), ChatActivity.class);
      // REORDER_TO_FRONT brings an existing ChatActivity forward instead of starting another, and
      // this preview then finishes.
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivity(intent);
      // Finish activity if Back button pressed
      finish();
      return true;
    } else if (itemId == R.id.action_share) {
      // Share image
      u_2.d().e(imageUrl).d(new ShareImageCallback(this));
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }


  public final @Override boolean onCreateOptionsMenu(Menu menu) {
    // Shows the share button for non-avatar images
    getMenuInflater().inflate(R.menu.sit30_chat_preview_menu, menu);
    // Only avatar 0 shows the item below: avatar 2 still gets imageUrl in onCreate, yet its share
    // item stays hidden.
    MenuItem shareItem = menu.findItem(R.id.action_share);

    // Share image
    shareItem.setVisible(avatar == 0);
    return true;
  }

  public final void loadImage(String iImg_url, ImageView imgChat) {
    ChatUtils.logDebug("PreviewActivity", "iImg_url=" + iImg_url);

    String loadingText = ChatSupport.getLocalizedString(R.string.sit30_chat_loading, "loading") + "...";
    // A new snackbar replaces the field on each call and is shown before the image load is
    // requested, so it is visible while the image arrives.
    loadingSnackbar = i_2.f(coordinatorLayout, loadingText);
    loadingSnackbar.g("Action", null);
    loadingSnackbar.h();

    u_2.d().e(iImg_url).c(imgChat, new ImageCallback(16, this, imgChat));
  }


  public final @Override Resources getResources() {

    // Font scale from the FONT_SIZE setting
    Resources res = super.getResources();
    Configuration config = new Configuration(res.getConfiguration());

    // As in the other activities, a null storage throws here, and an empty, unparsable or missing
    // FONT_SIZE gives scale 1.0.
    PrefStorage storage = ChatConfig.getInstance().storage;
    storage.getClass();
    try {
      String setting = storage.getString("FONT_SIZE");
      config.fontScale = !setting.isEmpty() ? Float.parseFloat(setting) : 1.0f;
    } catch (Exception e) {
      config.fontScale = 1.0f;
    }
    res.updateConfiguration(config, res.getDisplayMetrics());
    return res;
  }
}

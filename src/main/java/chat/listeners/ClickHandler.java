/*
 * Serves as one listener for several dialogs, with mode deciding both how the three loose fields
 * are read and what a click does. Modes 0 and 4 dismiss a ProgressDialog and pass the listed paths
 * and caption to ChatActivity or FavActivity. Modes 1 and 5 pass the list to deleteFiles or
 * deleteTempFiles and hide the loading views. Modes 2 and 3 send one image, either from a file
 * path or, without one, from a content Uri copied into the cache. Mode 6, set by the spinner
 * constructor, makes the object the dialog popup of a PopupSpinnerHost: show builds a
 * single-choice AlertPopupDialog over the stored adapter, and a click selects the item and
 * dismisses it.
 */
package chat.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import dialogs.AlertDialogParams;
import dialogs.AlertPopupDialog;
import base.ContextHolder2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import holders.LoadingDialogHolder;

import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;

import widget.ListPopupCallback;
import widget.PopupSpinnerHost;

public final class ClickHandler implements DialogInterface.OnClickListener, ListPopupCallback {
    /**
     * Values 0 to 5 come from callers of the three activity constructors and 6 only from the
     * spinner constructor; any value outside 0 to 5 takes the spinner branch of onClick.
     */
    public final int mode;
    public final KeyEvent.Callback host;
    /**
     * Holds a ProgressDialog, a file path String, or in spinner mode the AlertPopupDialog built by
     * show; dismiss and isShowing cast it to AlertPopupDialog, so they suit spinner mode only.
     */
    public Object dialog;
    /**
     * Holds a list of file paths, a content Uri, or in spinner mode the ListAdapter given to
     * setAdapter.
     */
    public Object data;
    /**
     * Holds an EditText for the caption, a LoadingDialogHolder, or in spinner mode the prompt text
     * returned as the hint.
     */
    public Object input;

    // Dialog-style popup of a spinner
    public ClickHandler(PopupSpinnerHost spinner) {
        super();
        mode = 6;
        this.host = spinner;
    }

    /**
     * Fits modes 1 and 5, whose click hides the LoadingDialogHolder kept in input and dismisses
     * the ProgressDialog.
     */
    public ClickHandler(ContextHolder2 host, ArrayList<String> list, LoadingDialogHolder loadingDialogHolder, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.data = list;
        this.input = loadingDialogHolder;
        this.dialog = progressDialog;
    }

    /**
     * Fits modes 2 and 3; a null filePath means the image still has to be read from the Uri.
     */
    public ClickHandler(ContextHolder2 host, EditText editText, String filePath, Uri uri, int mode) {
        this.mode = mode;
        this.host = host;
        this.input = editText;
        this.dialog = filePath;
        this.data = uri;
    }


    /**
     * Fits modes 0 and 4, whose click reads the caption from the EditText and hands over the
     * listed photos.
     */
    public ClickHandler(ContextHolder2 host, ProgressDialog progressDialog, ArrayList<String> list, EditText editText, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialog = progressDialog;
        this.data = list;
        this.input = editText;
    }


    @Override
    public final void dismiss() {
        AlertPopupDialog alertPopupDialog = (AlertPopupDialog) this.dialog;
        if (alertPopupDialog != null) {
            alertPopupDialog.dismiss();
            // Clearing the field makes a later isShowing return false and a second dismiss do
            // nothing.
            this.dialog = null;
        }
    }

    @Override
    public final boolean isShowing() {
        Dialog dialog = (AlertPopupDialog) this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * A dialog popup has no offsets, so the getters return 0 and the setters only log that the
     * value is ignored.
     */
    @Override
    public final int getHorizontalOffset() {
        return 0;
    }

    @Override
    public final void setHorizontalOffset(int horizontalOffset) {
        Log.e("AppCompatSpinner", "Cannot set horizontal offset for MODE_DIALOG, ignoring");
    }

    @Override
    public final CharSequence getHintText() {
        return (CharSequence) this.input;
    }

    @Override
    public final Drawable getBackground() {
        return null;
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.input = charSequence;
    }

    @Override
    public final void setBackgroundDrawable(Drawable bg) {
        Log.e("AppCompatSpinner", "Cannot set popup background for MODE_DIALOG, ignoring");
    }

    @Override
    public final void setVerticalOffset(int verticalOffset) {
        Log.e("AppCompatSpinner", "Cannot set vertical offset for MODE_DIALOG, ignoring");
    }

    @Override
    public final void setHorizontalOriginalOffset(int originalHorizontalOffset) {
        Log.e("AppCompatSpinner", "Cannot set horizontal (original) offset for MODE_DIALOG, ignoring");
    }

    @Override
    public final void show(int textDirection, int textAlignment) {
        PopupSpinnerHost spinner = (PopupSpinnerHost) this.host;
        // Without an adapter nothing is shown, so setAdapter must be called before show.
        if (this.data == null) {
            return;
        }
        z6_2 builder = new z6_2(spinner.getPopupContext());
        AlertDialogParams params = (AlertDialogParams) builder.c;
        CharSequence charSequence = (CharSequence) this.input;
        // A null prompt leaves the dialog without a title.
        if (charSequence != null) {
            params.title = charSequence;
        }
        ListAdapter listAdapter = (ListAdapter) this.data;
        int selectedItemPosition = spinner.getSelectedItemPosition();
        params.adapter = listAdapter;
        params.onClickListener = this;
        // Setting the checked item to the spinner's current position marks the current choice in
        // the single-choice list.
        params.checkedItem = selectedItemPosition;
        params.isSingleChoice = true;
        AlertPopupDialog create = builder.e();
        this.dialog = create;
        // Text direction and alignment are applied to the list view of the built dialog before it
        // is shown, using the values the caller passes in.
        View listView = create.controller.listView;
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        ((AlertPopupDialog) this.dialog).show();
    }

    @Override
    public final int getVerticalOffset() {
        return 0;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        this.data = (ListAdapter) listAdapter;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case(0):
                ((ProgressDialog) this.dialog).dismiss();

                ArrayList<String> list = (ArrayList<String>)this.data;
                ChatActivity activity = (ChatActivity)this.host;

                final EditText inputText = (EditText)input;
                ChatActivity.sendPhotos(activity, list, inputText);
                break;
            // Hands the listed paths to deleteFiles first, then hides the loading holder and
            // dismisses the progress dialog.
            case(1):
                ChatActivity.deleteFiles((ChatActivity)this.host,(ArrayList<String>)this.data);
                ((LoadingDialogHolder)this.input).hide();
                ((ProgressDialog) this.dialog).dismiss();
                break;
            case(2):
                ChatActivity sActivity = (ChatActivity)this.host;

                String text = ((EditText)this.input).getText().toString();
                // is_camera is sent as "0" when a file path was given and as "1" when the image
                // came from the Uri.
                String path = (String)this.dialog; String is_camera="0";
                if (path==null) {
                    // Copy the picked image into the cache before sending
                    path = "";
                    try {
                        // The copy always goes to image_chat.png in the cache directory, so each
                        // send overwrites the previous copy.
                        File sd = sActivity.hostActivity.getCacheDir();
                        File dest = new File(sd, "image_chat.png");
                        dest.createNewFile();

                        InputStream inputStream = null;
                        try {
                            // A missing file only prints a trace; decodeStream then gets null and
                            // returns no bitmap, which ends in the IOException below.
                            inputStream = sActivity.getContentResolver().openInputStream((Uri)this.data);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) inputStream.close();
                        if (bitmap == null) throw new IOException("Image could not be decoded");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 0 is ignored and the image is
                        // re-encoded in full.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                        byte[] buff = bytes.toByteArray();

                        FileOutputStream out;
                        out = new FileOutputStream(dest);
                        try {
                            out.write(buff);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        path = dest.getAbsolutePath();
                    } catch (IOException ioException) {
                    }
                    is_camera="1";
                }if(!path.equals("")) {
                    sActivity.footerLayout.setVisibility(View.VISIBLE);
                    sActivity.sendImage(path, is_camera, text);
                }
                break;
            case(3):
                // Follows the same flow as mode 2 for FavActivity, taking the cache directory from
                // its context field and sending through uploadImage.
                FavActivity sActivityFav = (FavActivity)this.host;

                String textFav = ((EditText)this.input).getText().toString();
                String pathFav = (String)this.dialog; String is_cameraFav="0";
                if (pathFav==null) {
                    // Copy the picked image into the cache before sending
                    pathFav = "";
                    try {
                        File sd = sActivityFav.context.getCacheDir();
                        File dest = new File(sd, "image_chat.png");
                        dest.createNewFile();

                        InputStream inputStream = null;
                        try {
                            inputStream = sActivityFav.getContentResolver().openInputStream((Uri)this.data);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) inputStream.close();
                        if (bitmap == null) throw new IOException("Image could not be decoded");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                        byte[] buff = bytes.toByteArray();

                        FileOutputStream out;
                        out = new FileOutputStream(dest);
                        try {
                            out.write(buff);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        pathFav = dest.getAbsolutePath();
                    } catch (IOException ioException) {
                    }
                    is_cameraFav="1";
                }if(!pathFav.equals("")) {
                    sActivityFav.footerLayout.setVisibility(View.VISIBLE);
                    sActivityFav.uploadImage(pathFav, is_cameraFav, textFav);
                }
                break;
            // Mirrors mode 0 for FavActivity, closing the progress dialog before sendPhotoFiles
            // reads the caption.
            case(4):
                ((ProgressDialog) this.dialog).dismiss();

                ArrayList<String> list1 = (ArrayList<String>)this.data;
                FavActivity activity1 = (FavActivity)this.host;

                final EditText inputText1 = (EditText)input;
                FavActivity.sendPhotoFiles(activity1, list1, inputText1);
                break;
            // Mirrors mode 1 for FavActivity: deleteTempFiles runs first, then the loading holder
            // is hidden and the progress dialog closed.
            case(5):
                FavActivity.deleteTempFiles((FavActivity)this.host,(ArrayList<String>)this.data);
                ((LoadingDialogHolder)this.input).hide();
                ((ProgressDialog) this.dialog).dismiss();
                break;
            default:
                // Item chosen in the spinner's dialog popup
                PopupSpinnerHost spinner1 = (PopupSpinnerHost) this.host;
                spinner1.setSelection(which);
                // setSelection always runs, but performItemClick runs only when a listener is set,
                // and it passes the adapter's id for the chosen position.
                if (spinner1.getOnItemClickListener() != null) {
                    spinner1.performItemClick(null, which, ((ListAdapter)this.data).getItemId(which));
                }

                // Closing the popup last also clears dialog, so the next show builds a fresh one.
                this.dismiss();
                break;
        }
    }
}
